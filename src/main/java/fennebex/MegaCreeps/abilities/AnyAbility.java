package fennebex.MegaCreeps.abilities;

/**
 * Every ability: its keyword and the string that AbilityHandler.deserialize builds it from.
 */
public interface AnyAbility {
	public String getID();
	public String serialize();
}
