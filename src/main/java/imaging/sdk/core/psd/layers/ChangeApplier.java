/*
 * Adapts ChangeHandler callbacks to a ChangeTarget: apply casts the change to ObjectChangeEvent
 * and forwards it, with the changed object, to the owner given at construction.
 */
package imaging.sdk.core.psd.layers;

import imaging.sdk.core.psd.internal.shared.events.ObjectChangeEvent;
import imaging.psd.internal.core.layers.effects.events.ChangeEvent;
import imaging.sdk.core.psd.internal.shared.util.ChangeHandler;

final class ChangeApplier extends ChangeHandler
{
	private ChangeTarget owner;

	ChangeApplier(ChangeTarget vector)
	{
		owner = vector;
	}
	
	@Override
	public final void apply(Object object, ChangeEvent change)
	{
		ObjectChangeEvent event = (ObjectChangeEvent)change;
		owner.applyChange(object, event);
	}
}
