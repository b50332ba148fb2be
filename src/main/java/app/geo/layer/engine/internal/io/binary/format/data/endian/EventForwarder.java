package app.geo.layer.engine.internal.io.binary.format.data.endian;

import app.geo.layer.engine.internal.common.Event;
import app.geo.layer.engine.internal.common.EventAdapter;

/**
 * An internal event listener that hands events to its
 * {@link EventDispatcher}.
 */
final class EventForwarder extends EventAdapter
{
	/**
	 * The {@link EventDispatcher} object that created this event
	 * forwarder.
	 */
	private EventDispatcher owner;

	/**
	 * Intializes a new instance of the <code>EventForwarder</code> class.
	 * 
	 * @param owner
	 *            The <code>EventDispatcher</code> object that created this
	 *            event forwarder.
	 */
	EventForwarder(final EventDispatcher owner)
	{
		this.owner = owner;
	}

	/*---------------------- Overridden method ---------------------*/

	/**
	 * Forwards an <code>Event</code> to the owning dispatcher.
	 * 
	 * @param e
	 *            The <code>Event</code> to forward.
	 */
	@Override
	public final void onEvent(final Event e)
	{
		// The owner is never checked for null, so a forwarder must be built with its dispatcher.
		owner.dispatchEvent(e);
	}
}
