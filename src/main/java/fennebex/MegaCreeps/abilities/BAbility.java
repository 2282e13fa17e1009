/*
 * Marker subtype of ABInterface; it adds no methods of its own.
 */
package fennebex.MegaCreeps.abilities;

public interface BAbility extends ABInterface {
}
