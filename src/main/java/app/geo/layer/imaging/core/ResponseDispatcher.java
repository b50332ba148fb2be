package app.geo.layer.imaging.core;

/**
 * Listener for simplified events layer notification with the responded data.
 */
public interface ResponseDispatcher extends Dispatcher
{
	/**
	 * Listener for simplified events layer notification with the responded data.
	 * @param context
	 * @param data The responded {@link ResourceTable}.
	 */
	void dispatchResponse(ImageContext context, ResourceTable data);
}
