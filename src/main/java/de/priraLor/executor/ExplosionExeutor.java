/*
 * Declares an empty class with no fields, constructors or methods.
 */
package de.priraLor.executor;

public class ExplosionExeutor {

}
