// Stand-in for the Bukkit API: a skeleton and its kind.
package org.bukkit.entity;

public class Skeleton extends Monster {
	public enum SkeletonType {
		NORMAL, WITHER
	}

	private SkeletonType skeletonType = SkeletonType.NORMAL;

	public void setSkeletonType(SkeletonType type) {
		skeletonType = type;
	}

	@Override
	public String toString() {
		return super.toString() + " " + skeletonType;
	}
}
