/*
 * Adapts a scope's totalDemand to RootFinder.Function, so that the search in redistribute varies
 * the per-buffer cap given as memory.
 */
package app.geo.layer.imaging.internal.core.memory;

import app.geo.layer.imaging.internal.core.math.RootFinder;

final class ScopeDemandFunction extends RootFinder.Function {
	private MemoryScope scope;

	ScopeDemandFunction(MemoryScope scope) {
		this.scope = scope;
	}

	@Override
	public final double evaluate(double memory) {
		return this.scope.totalDemand(memory);
	}
}
