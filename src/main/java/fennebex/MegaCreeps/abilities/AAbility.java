/*
 * Marker subtype of ABInterface that adds no methods of its own.
 */
package fennebex.MegaCreeps.abilities;

public interface AAbility extends ABInterface {
}
