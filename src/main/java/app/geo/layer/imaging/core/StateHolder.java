package app.geo.layer.imaging.core;

import app.geo.layer.imaging.internal.system.workers.WorkerProvider;

public class StateHolder implements WorkerProvider {
	//region Fields
	private Object payload;
	/**
	 * No code here ever changes this flag, so isReady always returns true.
	 */
	private boolean ready = true;
	/**
	 * A new holder is disabled until setEnabled(true) is called.
	 */
	private boolean enabled = false;
	private int priority = 0;
	private int size;

	//endregion

	//region Properties
	private Options options = Options.defaults();

	public Options getOptions() {
		return options;
	}

	/**
	 * Gets a value indicating whether the handler currently is enabled.
	 */
	public boolean isEnabled() {
		return enabled;
	}

	/**
	 * Sets a value indicating whether the handler currently is enabled.
	 * @param value A value indicating whether the handler currently is enabled.
	 */
	public void setEnabled(boolean value) {
		this.enabled = value;
	}

	public Object getPayload(){
		return payload;
	}

	/**
	 * Use for storing an abstracted payload.
	 */
	public void setPayload(Object payload){
		this.payload = payload;
	}

	//endregion

	//region IEventInput

	/**
	 * Gets a value indicating whether this {@link StateHolder} is ready to receive events.
	 */
	public boolean isReady() {
		return this.ready;
	}

	/**
	 * Gets the input handler priority.
	 */
	public final int getPriority() {
		return this.priority;
	}

	/**
	 * Sets the input handler priority.
	 * @param value
	 */
	public final void setPriority(int value) {
		this.priority = value;
	}

	public int getSize(){
		return size;
	}

	//endregion

	// region  WorkerProvider Members

	private CacheStrategy worker;

	/**
	 * The worker stays null until setWorker is called.
	 */
	@Override
	public final CacheStrategy getWorker(){
		return worker;
	}

	/**
	 * Sets the worker of this handler.
	 * @param value The worker.
	 */
	public final void setWorker(CacheStrategy value){
		worker = value;
	}
	//endregion
}
