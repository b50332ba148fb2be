package app.geo.layer.imaging.core;

/**
 * Listener for simplified events layer notification.
 */
public interface Dispatcher{
	/**
	 * @return
	 * True whenever the handler is ready to receive events.
	 */
	boolean isReady();
	/**
	 * Receives the context, the options state and the sink for one event.
	 */
	void dispatch(ImageContext context, ParseOptions state, EventSink sink);
	ParseOptions getHandler();
}
