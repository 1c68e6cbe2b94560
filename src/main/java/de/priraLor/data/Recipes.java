/*
 * Builds shaped crafting recipes for the four wands, each a 3x3 grid with diamonds in the top
 * corners, a distinctive ingredient in the top centre and blaze rods down the middle column. Each
 * result is the wand item with durability 1, which for the ice and wither wands is the state that
 * shoot accepts as ready.
 */
package de.priraLor.data;

import org.bukkit.Material;
import org.bukkit.inventory.ShapedRecipe;

public class Recipes {

	public static ShapedRecipe getExplosionWandRecipe(){
		 ShapedRecipe rc = new ShapedRecipe(ExplosionWand.getWand((short) 1));
		 rc.shape("DTD","GBG","GBG");
		 rc.setIngredient('D', Material.DIAMOND);
		 rc.setIngredient('T', Material.TNT);
		 rc.setIngredient('G', Material.SULPHUR);
		 rc.setIngredient('B', Material.BLAZE_ROD);
		 return rc;
	}
	public static ShapedRecipe getIceWandRecipe(){
		 ShapedRecipe rc = new ShapedRecipe(IceWand.getWand((short) 1));
		 rc.shape("DSD","IBI","IBI");
		 rc.setIngredient('D', Material.DIAMOND);
		 rc.setIngredient('S', Material.SNOW_BALL);
		 rc.setIngredient('I', Material.ICE);
		 rc.setIngredient('B', Material.BLAZE_ROD);
		 return rc;
	}
	public static ShapedRecipe getFireWandRecipe(){
		 ShapedRecipe rc = new ShapedRecipe(FireWand.getWand((short) 1));
		 rc.shape("DFD","PBP","PBP");
		 rc.setIngredient('D', Material.DIAMOND);
		 rc.setIngredient('F', Material.FIREBALL);
		 rc.setIngredient('P', Material.BLAZE_POWDER);
		 rc.setIngredient('B', Material.BLAZE_ROD);
		 return rc;
	}
	public static ShapedRecipe getWitherWandRecipe(){
		 ShapedRecipe rc = new ShapedRecipe(WitherWand.getWand((short) 1));
		 // Only D, N and B are given ingredients; the 0 cells get none.
		 rc.shape("DND","0B0","0B0");
		 rc.setIngredient('D', Material.DIAMOND);
		 rc.setIngredient('N', Material.NETHER_STAR);
		 rc.setIngredient('B', Material.BLAZE_ROD);
		 return rc;
	}
}
