/*
 * Holds one store's state: a target, two list buffers, settings, a pool, and level, depth and
 * offset counters. The constructor only calls reset, so a new store and a reset one start from the
 * same values.
 */
package app.geo.layer.engine.core.base.store;

import app.geo.layer.engine.core.base.lists.ListBuffer;
import app.geo.layer.engine.core.base.common.Settings;

public final class Store {
	private Target target;
	private ListBuffer primaryList;
	private ListBuffer secondaryList;
	private Settings settings = new Settings();
	private int level,depth,offset;
	private app.geo.layer.engine.core.base.common.Pool pool = new app.geo.layer.engine.core.base.common.Pool();
	public Store(){
		reset();
	}
	public final int getLevel(){
		return level;
	}
	public final Target getTarget(){
		return target;
	}
	public final int getDepth(){
		return this.depth;
	}
	public final app.geo.layer.engine.core.base.common.Pool getPool(){
		return pool;
	}
	public final int getOffset(){
		return offset;
	}
	public final void reset(){
		{
			primaryList = new ListBuffer();
			secondaryList = new ListBuffer();
			target = new Target();
			depth = 2;
			level = 1;
			// Start from the shared defaults
			Settings.DEFAULTS.copyTo(settings);
			offset = 0;
			// As with settings, the pool field keeps its own instance, and reset fills it from the
			// default rather than sharing the default object.
			app.geo.layer.engine.core.base.common.Pool.getDefault().copyTo(pool);
		}
	}
}
