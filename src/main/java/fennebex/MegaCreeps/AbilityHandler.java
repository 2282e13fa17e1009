/*
 * Turns a colon-separated text spec into a tree of ability objects. deserialize first returns a
 * fixed preset when the first token is the integer 0 or 1. For any other input it hands the tokens
 * to deserializeRecursive, which reads them left to right. Each keyword reads its own numeric
 * parameters, and wrapper keywords recurse on the tokens that follow to build the ability they
 * wrap. Unknown keywords and wrapped results that don't implement ABInterface yield null, and
 * parse exceptions are logged and also turned into null.
 */
package fennebex.MegaCreeps;

import fennebex.MegaCreeps.abilities.AApplyEffect;
import fennebex.MegaCreeps.abilities.ABInterface;
import fennebex.MegaCreeps.abilities.AHeal;
import fennebex.MegaCreeps.abilities.AIncinerate;
import fennebex.MegaCreeps.abilities.AJumpTo;
import fennebex.MegaCreeps.abilities.ALightningStrike;
import fennebex.MegaCreeps.abilities.ASpawnMob;
import fennebex.MegaCreeps.abilities.ATpToTarget;
import fennebex.MegaCreeps.abilities.AValueAdd;
import fennebex.MegaCreeps.abilities.AValueSet;
import fennebex.MegaCreeps.abilities.AnyAbility;
import fennebex.MegaCreeps.abilities.BAOEBuff;
import fennebex.MegaCreeps.abilities.BAOEDebuff;
import fennebex.MegaCreeps.abilities.BChanced;
import fennebex.MegaCreeps.abilities.BCopy;
import fennebex.MegaCreeps.abilities.BFlipArgs;
import fennebex.MegaCreeps.abilities.BInSight;
import fennebex.MegaCreeps.abilities.BPlayerInRange;
import fennebex.MegaCreeps.abilities.BRangeCheck;
import fennebex.MegaCreeps.abilities.BValueBigger;
import fennebex.MegaCreeps.abilities.BValueEquals;
import fennebex.MegaCreeps.abilities.BValueSmaller;
import fennebex.MegaCreeps.abilities.ConAttack;
import fennebex.MegaCreeps.abilities.ConDamage;
import fennebex.MegaCreeps.abilities.ConDeath;
import fennebex.MegaCreeps.abilities.ConTimed;

import org.bukkit.potion.PotionEffectType;

public class AbilityHandler {
	public static AnyAbility deserialize(String arg) {
		
		// Example "onTimed:40:chance:50:heal:2" gives six tokens: onTimed reads 40 and recurses at
		// index 2, chance reads 50 and recurses at index 4, and heal reads 2, giving ConTimed(40,
		// BChanced(50, AHeal(2))).
		String[] s = arg.split(":");
		// numeric ids 0 and 1 select built-in preset abilities
		try{
			// A non-numeric first token throws here and the exception is swallowed, so parsing
			// falls through to the keywords; integers other than 0 and 1 also fall through and
			// then match no keyword, giving null.
			int i = Integer.parseInt(s[0]);
			if(i==0){
				return new ConTimed(40, new BAOEDebuff(6, new AIncinerate(20)));
			}else if(i==1){
				return new ConTimed(40, new BAOEBuff(6, new AHeal(2)));
			}
		}catch(Exception e){
		}
		
		AnyAbility aa = null;
		try{
			// A keyword with too few parameters throws ArrayIndexOutOfBoundsException and a bad
			// number throws NumberFormatException; both end up here and give null.
			aa = deserializeRecursive(s, 0);
		}catch(Exception e){
			System.out.println("MegaCreeps.AbilityHandler: Could not deserialize the following String into an ability:");
			System.out.println(arg);
			e.printStackTrace();
			aa = null;
		}
		return aa;
	}
	
	/**
	 * Each call only reads forward from startindex and never reports how many tokens it used, so
	 * trailing tokens are ignored: "heal:2:extra" gives AHeal(2).
	 */
	private static AnyAbility deserializeRecursive(String[] s, int startindex) {
		// Keywords are matched case-sensitively, so the mixed-case ones such as "applyBuff",
		// "AOEBuff" and "onTimed" must be written exactly as shown.
		switch(s[startindex]){
			case "heal":
				startindex++;
				int healedhp = Integer.parseInt(s[startindex]);
				return new AHeal(healedhp);
			case "jumpto":
				startindex++;
				double height = Double.parseDouble(s[startindex]);
				return new AJumpTo(height);
			case "lightning":
				return new ALightningStrike();
			case "spawnmob":{
				startindex++;
				String mob = s[startindex];
				startindex++;
				int amount = Integer.parseInt(s[startindex]);
				return new ASpawnMob(mob, amount);}
			case "tptotarget":
				return new ATpToTarget();
			case "incinerate":
				startindex++;
				int duration = Integer.parseInt(s[startindex]);
				return new AIncinerate(duration);
			case "applyBuff":
				startindex++;
				// An unknown effect name gives null here, but both numbers are still parsed first,
				// so a bad number throws before the null check.
				PotionEffectType e = PotionEffectType.getByName(s[startindex]);
				startindex++;
				// This reuses the duration variable declared in the incinerate case, because all
				// cases share one switch scope.
				duration = Integer.parseInt(s[startindex]);
				startindex++;
				int amplifier = Integer.parseInt(s[startindex]);
				if(e==null) return null;
				return new AApplyEffect(e, duration, amplifier);
			
			case "flip": {
				startindex++;
				AnyAbility aa = deserializeRecursive(s, startindex);
				// A null inner result also fails instanceof, so an unknown keyword deep in the
				// chain makes every enclosing wrapper return null.
				if(!(aa instanceof ABInterface)) return null;
				else{
					return new BFlipArgs((ABInterface) aa);
				}
			}
			case "insight": {
				startindex++;
				AnyAbility aa = deserializeRecursive(s, startindex);
				if(!(aa instanceof ABInterface)) return null;
				else{
					return new BInSight((ABInterface) aa);
				}
			}
			// Parameters come in the order min, max, then the wrapped ability, e.g.
			// "rangecheck:2:10:lightning".
			case "rangecheck": {
				startindex++;
				double min = Double.parseDouble(s[startindex]);
				startindex++;
				double max = Double.parseDouble(s[startindex]);
				startindex++;
				AnyAbility aa = deserializeRecursive(s, startindex);
				if(!(aa instanceof ABInterface)) return null;
				else{
					return new BRangeCheck(min, max, (ABInterface) aa);
				}
			}
			case "copy": {
				startindex++;
				AnyAbility aa = deserializeRecursive(s, startindex);
				if(!(aa instanceof ABInterface)) return null;
				else{
					return new BCopy((ABInterface) aa);
				}
			}
			case "chance": {
				startindex++;
				int chance = Integer.parseInt(s[startindex]);
				startindex++;
				AnyAbility aa = deserializeRecursive(s, startindex);
				if(!(aa instanceof ABInterface)) return null;
				else{
					return new BChanced(chance, (ABInterface) aa);
				}
			}
			case "AOEBuff": {
				startindex++;
				int radius = Integer.parseInt(s[startindex]);
				startindex++;
				AnyAbility aa = deserializeRecursive(s, startindex);
				if(!(aa instanceof ABInterface)) return null;
				else{
					return new BAOEBuff(radius, (ABInterface) aa);
				}
			}
			case "AOEDebuff": {
				startindex++;
				int radius = Integer.parseInt(s[startindex]);
				startindex++;
				AnyAbility aa = deserializeRecursive(s, startindex);
				if(!(aa instanceof ABInterface)) return null;
				else{
					return new BAOEDebuff(radius, (ABInterface) aa);
				}
			}
			case "playerinrange": {
				startindex++;
				int range = Integer.parseInt(s[startindex]);
				startindex++;
				AnyAbility aa = deserializeRecursive(s, startindex);
				if(!(aa instanceof ABInterface)) return null;
				else{
					return new BPlayerInRange(range, (ABInterface) aa);
				}
			}
			// value<, value= and value> share one layout: an integer threshold followed by the
			// wrapped ability.
			case "value<": {
				startindex++;
				int value = Integer.parseInt(s[startindex]);
				startindex++;
				AnyAbility aa = deserializeRecursive(s, startindex);
				if(!(aa instanceof ABInterface)) return null;
				else{
					return new BValueSmaller(value, (ABInterface) aa);
				}
			}
			case "value=": {
				startindex++;
				int value = Integer.parseInt(s[startindex]);
				startindex++;
				AnyAbility aa = deserializeRecursive(s, startindex);
				if(!(aa instanceof ABInterface)) return null;
				else{
					return new BValueEquals(value, (ABInterface) aa);
				}
			}
			case "value>": {
				startindex++;
				int value = Integer.parseInt(s[startindex]);
				startindex++;
				AnyAbility aa = deserializeRecursive(s, startindex);
				if(!(aa instanceof ABInterface)) return null;
				else{
					return new BValueBigger(value, (ABInterface) aa);
				}
			}
			
			// addvalue and setvalue are leaves that take one integer and never recurse.
			case "addvalue": {
				startindex++;
				int value = Integer.parseInt(s[startindex]);
				return new AValueAdd(value);
			}
			case "setvalue": {
				startindex++;
				int value = Integer.parseInt(s[startindex]);
				return new AValueSet(value);
			}
			// onDeath, onDamage and onAttack read only the wrapped ability; onTimed first reads an
			// integer period.
			case "onDeath": {
				startindex++;
				AnyAbility aa = deserializeRecursive(s, startindex);
				if(!(aa instanceof ABInterface)) return null;
				else{
					return new ConDeath((ABInterface) aa);
				}
			}
			case "onDamage": {
				startindex++;
				AnyAbility aa = deserializeRecursive(s, startindex);
				if(!(aa instanceof ABInterface)) return null;
				else{
					return new ConDamage((ABInterface) aa);
				}
			}
			case "onAttack": {
				startindex++;
				AnyAbility aa = deserializeRecursive(s, startindex);
				if(!(aa instanceof ABInterface)) return null;
				else{
					return new ConAttack((ABInterface) aa);
				}
			}
			case "onTimed": {
				startindex++;
				int periodicTicks = Integer.parseInt(s[startindex]);
				startindex++;
				AnyAbility aa = deserializeRecursive(s, startindex);
				if(!(aa instanceof ABInterface)) return null;
				else{
					return new ConTimed(periodicTicks, (ABInterface) aa);
				}
			}
			// An unknown keyword returns null instead of throwing, so deserialize passes it on
			// without logging anything.
			default:
				return null;
		}
	}
}
