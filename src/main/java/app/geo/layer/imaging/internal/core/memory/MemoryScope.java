/*
 * Keeps a tree of memory scopes under ROOT, each holding buffers and a limit in megabytes, and
 * splits that limit into byte caps for the buffers. A scope's effective limit merges its own limit
 * with its parent's, and a non-positive value means the scope sets no limit of its own.
 * Allocating, reserving or releasing a buffer, changing a limit and disposing a scope all take the
 * ROOT monitor and then run ROOT.redistribute over the whole tree. redistribute searches for a
 * per-buffer cap at which totalDemand meets the byte limit, then pushes that cap to every buffer
 * below through applyLimit. objectBuffers lets a caller's object hold one reserved buffer.
 */
package app.geo.layer.imaging.internal.core.memory;

import app.geo.layer.imaging.base.BaseObject;
import app.geo.layer.imaging.core.ImageContext;
import app.geo.layer.imaging.core.ImageReader;
import app.geo.layer.imaging.internal.common.exceptions.ImageException;
import app.geo.layer.imaging.internal.core.buffers.ManagedBuffer;
import app.geo.layer.imaging.internal.core.buffers.ReservedBuffer;
import app.geo.layer.imaging.internal.core.buffers.TypedBuffer;
import lib.pdf.engine.internal.runtime.system.ArgumentNullException;
import app.geo.layer.imaging.internal.common.util.TypeUtils;
import app.geo.layer.imaging.internal.core.math.RootFinder;
import app.geo.layer.imaging.internal.core.support.TypeDefaults;
import app.geo.layer.imaging.internal.core.typemap.BufferTypeResolver;
import app.geo.layer.imaging.internal.core.util.BufferKey;
import app.geo.layer.imaging.collections.DisposableIterator;
import app.geo.layer.runtime.platform.base.xml.Doubles;
import app.geo.layer.imaging.codec.util.Maths;
import app.geo.layer.core.runtime.base.arrays.Messages;

import java.util.Iterator;
import java.util.concurrent.atomic.AtomicInteger;

public class MemoryScope extends ImageReader {
	/**
	 * Subclasses build the buffer that allocate registers, and create runs while the ROOT monitor
	 * is held.
	 */
	abstract static class BufferAllocator<T> extends BaseObject {
		private BufferAllocator() {
		}

		/**
		 * This is the only constructor a subclass can reach, and it ignores the byte.
		 */
		BufferAllocator(byte b) {
			this();
		}

		public abstract TypedBuffer<T> create();
	}

	/**
	 * ROOT is the ancestor of every other scope and the monitor that all tree changes lock on. Its
	 * limit starts at 0, so it imposes none.
	 */
	public static final MemoryScope ROOT = new MemoryScope(null);

	/**
	 * A non-positive value counts as unset, so the smaller positive limit wins: (0, 512) gives
	 * 512, (256, 0) gives 256, (256, 512) gives 256 and (0, -3) gives 0.
	 */
	public static int mergeLimit(int defaultLimit, int explicitLimit) {
		if (defaultLimit <= 0) {
			return Maths.max(explicitLimit, 0);
		}
		if (explicitLimit <= 0) {
			return defaultLimit;
		}
		return Maths.min(defaultLimit, explicitLimit);
	}

	/**
	 * Widening to long before the two 10-bit shifts stops int overflow: 4096 MB gives
	 * 4,294,967,296 bytes.
	 */
	public static long toBytes(int memoryMB) {
		return ((long) memoryMB) << 10 << 10;
	}

	private final MemoryScope parent;
	/**
	 * This is the scope's own limit in megabytes, and zero or less leaves the parent's limit in
	 * force.
	 */
	private int limit;
	private final BufferKey key = BufferKey.newKey();

	private final CipherEngine<BufferKey, MemoryScope> children;

	private final CipherEngine<BufferKey, ManagedBuffer> buffers;
	/**
	 * Maps each caller-supplied object to the key of the buffer that reserveFor made for it.
	 */
	private final SynchronizedMap<Object, BufferKey> objectBuffers;

	private final AtomicInteger disposed = new AtomicInteger(0);

	private MemoryScope(MemoryScope parent) {
		BufferKey.newKey().copyTo(this.key);
		this.parent = parent;

		this.children = new CipherEngine<BufferKey, MemoryScope>();
		this.buffers = new CipherEngine<BufferKey, ManagedBuffer>();
		this.objectBuffers = new SynchronizedMap<Object, BufferKey>();
	}

	/**
	 * Sets one byte cap on each buffer this scope owns directly, and disposes the iterator if it
	 * is a DisposableIterator.
	 */
	private void applyBufferLimit(long limit) {
		Iterator<ManagedBuffer> iterator = this.buffers.values().iterator();
		try {
			while (iterator.hasNext()) {
				iterator.next().setLimit(limit);
			}
		} finally {
			if (TypeUtils.isInstance(iterator, DisposableIterator.class)) {
				((DisposableIterator) iterator).dispose();
			}
		}
	}

	/**
	 * Each scope gives its own buffers an equal share of its effective limit, capped by
	 * scopeLimit. For 100 MB over 4 buffers the share is 26,214,400 bytes, or scopeLimit if that
	 * is smaller. Children repeat this with their own limits.
	 */
	private void applyLimit(long scopeLimit) {
		final int buffersCount = this.bufferCount();
		if (buffersCount > 0) {
			long totalLimit = toBytes(this.effectiveLimit());
			long bufferLimit = totalLimit / buffersCount;
			bufferLimit = Maths.min(bufferLimit, scopeLimit);
			this.applyBufferLimit(bufferLimit);
		}
		for (MemoryScope scope : this.children.values()) {
			scope.applyLimit(scopeLimit);
		}
	}

	/**
	 * Disposes the buffers of this scope and of every descendant and empties both maps, without
	 * redistributing.
	 */
	private void releaseBuffers() {
		synchronized (MemoryScope.ROOT) {
			for (ManagedBuffer buffer : this.buffers.values()) {
				this.buffers.remove(buffer.getKey());
				buffer.dispose();
			}
			this.buffers.clear();

			for (MemoryScope scope : this.children.values()) {
				scope.releaseBuffers();
			}
			this.children.clear();
		}
	}

	/**
	 * Sums, over the subtree, each scope's buffer count times its per-buffer share capped at
	 * irrelevanceLimit. For example, 100 MB over 4 buffers with a 10 MB cap adds 41,943,040 bytes
	 * before the children's totals. The sum never falls as the cap rises.
	 */
	final double totalDemand(double irrelevanceLimit) {
		double d = 0;
		final int buffersCount = this.bufferCount();
		if (buffersCount > 0) {
			double totalLimit = toBytes(this.effectiveLimit());
			double bufferLimit = totalLimit / buffersCount;
			if (bufferLimit > irrelevanceLimit) {
				bufferLimit = irrelevanceLimit;
			}
			d = bufferLimit * buffersCount;
		}
		for (MemoryScope scope : this.children.values()) {
			d += scope.totalDemand(irrelevanceLimit);
		}
		return d;
	}

	// **********************************************************************
	// **** Methods

	private void redistribute() {
		final int scopeLimit = this.effectiveLimit();
		// With no positive limit or no own buffers there is nothing to split here. Own buffers get
		// cap 0, and each child runs its own redistribution.
		if ((scopeLimit <= 0) || (this.bufferCount() == 0)) {
			this.applyBufferLimit(0L);
			// then reset children
			Iterator<MemoryScope> iterator = this.children.values().iterator();
			try {
				while (iterator.hasNext()) {
					iterator.next().redistribute();
				}
			} finally {
				if (TypeUtils.isInstance(iterator, DisposableIterator.class)) {
					((DisposableIterator) iterator).dispose();
				}
			}
			return;
		}
		// calculation of the irrelevance limit
		// of the "requested to allocated" memory functional
		final double irrelevanceLimit = toBytes(65536);
		final long maxTotal = toBytes(scopeLimit);

		// calculate the zero area of the function
		final long[] maxTotalHolder = new long[] { maxTotal };
		final RootFinder.Function f = new ScopeOffsetFunction(this, maxTotalHolder);

		final double offsetZeroPointSearchMinByX = 10d;
		final double offsetZeroPointSearchMaxByX = irrelevanceLimit;

		double maxDemand = offsetZeroPointSearchMinByX;
		search: {
			// If a 10-byte cap already brings demand within 10 bytes of the target, that cap is
			// kept.
			if (!(Maths.abs(f.evaluate(offsetZeroPointSearchMinByX)) <= offsetZeroPointSearchMinByX)) {
				double ratio = offsetZeroPointSearchMaxByX - offsetZeroPointSearchMinByX;
				maxDemand = ratio + offsetZeroPointSearchMinByX;
				double v = f.evaluate(maxDemand);
				// When demand at the upper bound is within tolerance, each round halves the step
				// and moves the lower bound up to the last point that missed by more than 10
				// bytes. The search stops at that point once the step is 10 bytes or less.
				if (!(Math.abs(v) > offsetZeroPointSearchMinByX)) {
					// bisect between the lower bound and the current value
					double lowerBound = offsetZeroPointSearchMinByX;
					for (;;) {
						ratio /= 2.0d;
						if (Math.abs(v) > offsetZeroPointSearchMinByX) {
							if (Math.abs(maxDemand + ratio - maxDemand) <= offsetZeroPointSearchMinByX) {
								break search;
							}
							lowerBound = maxDemand;
						}
						maxDemand = lowerBound + ratio;
						v = f.evaluate(maxDemand);
					}
				}
				// This line is reached when the upper bound misses by more than 10 bytes, and NaN
				// hands the search to RootFinder.solve.
				maxDemand = Double.NaN;
			}
		}

		if (Doubles.isNaN(maxDemand)) {
			try {
				// Passes ScopeDemandFunction, the 10-byte and 64 GiB bounds and maxTotal to
				// RootFinder.solve. A RuntimeException becomes an ImageException carrying the
				// limit and this tree's toString dump.
				maxDemand = RootFinder.solve(
						new ScopeDemandFunction(this),
						offsetZeroPointSearchMinByX,
						offsetZeroPointSearchMaxByX,
						maxTotalHolder[0],
						offsetZeroPointSearchMinByX);
			} catch (final RuntimeException e) {
				throw new ImageException(
						Messages.format(
								"Error in the redistribution of memory.\nDesired limit value: {0} Mb;\nMemMgr scope:\n{1}",
						scopeLimit,
						this), e);
			}
		}

		// limit all buffers of this scope and of its children by the found value
		this.applyLimit(TypeUtils.toLong(maxDemand));

		buffers.trimExcess();
		children.trimExcess();
	}

	/**
	 * Registers the new buffer, then redistributes the whole tree so that the buffer gets its cap.
	 * An OutOfMemoryError there disposes the buffer and is rethrown.
	 */
	private <T> TypedBuffer<T> allocate(BufferAllocator<T> allocator) {
		synchronized (MemoryScope.ROOT) {
			TypedBuffer<T> buffer = allocator.create();
			buffers.put(buffer.getKey(), buffer);
			try {
				MemoryScope.ROOT.redistribute();
				return buffer;
			} catch (OutOfMemoryError e) {
				buffer.dispose();
				throw e;
			}
		}
	}

	// **********************************************************************
	// Properties

	public final int bufferCount() {
		synchronized (MemoryScope.ROOT) {
			return this.buffers.size();
		}
	}

	/**
	 * Looks in this scope's own buffers first, then in each child depth-first. A hit in a child
	 * has already redistributed, and each enclosing level redistributes again. Returns false when
	 * no scope in the subtree holds the key.
	 */
	public final boolean release(BufferKey bufferKey) {
		synchronized (MemoryScope.ROOT) {
			if (buffers.remove((bufferKey))) {
				MemoryScope.ROOT.redistribute();
				return true;
			} else {
				for (MemoryScope scope : this.children.values()) {
					if (scope.release(bufferKey)) {
						MemoryScope.ROOT.redistribute();
						return true;
					}
				}
				return false;
			}
		}
	}

	/**
	 * Runs no redistribution, so the child's buffers get caps once they are allocated.
	 */
	public final MemoryScope createChild() {
		synchronized (MemoryScope.ROOT) {
			MemoryScope c = new MemoryScope(this);
			this.children.put((c.key), c);
			return c;
		}
	}

	public final void setLimit(int newLimit) {
		synchronized (MemoryScope.ROOT) {
			if (newLimit != this.limit) {
				// Old and new limits that are both non-positive both mean no limit, so nothing is
				// redistributed: setLimit(-1) on a limit of 0 leaves 0.
				if ((newLimit <= 0) && (this.limit <= 0)) {
				} else {
					this.limit = newLimit;
					MemoryScope.ROOT.redistribute();
				}
			}
		}
	}

	public final int getLimit() {
		return this.limit;
	}

	/**
	 * Returns true when a positive limit applies along the parent chain, whatever the buffer
	 * count.
	 */
	public final boolean hasBuffers() {
		return this.effectiveLimit() > 0;
	}

	@Override
	public String toString() {
		final StringBuilder sb = new StringBuilder();
		sb.append(Messages.format(
				"Scope memory limit: {0} Mb, number of own buffers: {1}",
				this.effectiveLimit(),
				this.buffers.size()));
		// Each child's dump follows on a tab-indented line and recurses into that child's own
		// children.
		Iterator<MemoryScope> iterator = this.children.values().iterator();
		try {
			while (iterator.hasNext()) {
				MemoryScope scope = iterator.next();
				sb.append("\n\t");
				sb.append(scope);
			}
		} finally {
			if (TypeUtils.isInstance(iterator, DisposableIterator.class)) {
				((DisposableIterator) iterator).dispose();
			}
		}
		return sb.toString();
	}

	@Override
	protected final void disposeInternal() {
		super.disposeInternal();
		// ROOT is never torn down, and the keys are compared by reference.
		if (this.key == MemoryScope.ROOT.key) {
			return;
		}

		// getAndSet makes the teardown run once, even if disposeInternal is called again or concurrently.
		if (this.disposed.getAndSet(1) != 0) {
			return;
		}

		// Unlinks this scope from its parent and rebalances the rest of the tree before this
		// scope's buffers are disposed.
		final MemoryScope parent = this.parent;
		synchronized (MemoryScope.ROOT) {
			parent.children.remove((this.key));
			MemoryScope.ROOT.redistribute();
		}
		this.releaseBuffers();
	}

	public final int effectiveLimit() {
		// Recurses up to ROOT. With ROOT at 0, a child at 512 and its own child at 256, the
		// results are 0, 512 and 256.
		MemoryScope limitScope = this.parent;
		if (limitScope == null) {
			return this.limit;
		}
		return MemoryScope.mergeLimit(
				limitScope.effectiveLimit(),
				this.limit);
	}

	public final void collectIfLowMemory() {
		final Runtime runtime = Runtime.getRuntime();
		// Computes the share of maxMemory not in use, where used is totalMemory minus freeMemory.
		// With max 1000, total 900 and free 100 it is 0.2, so a positive limit triggers gc.
		double percent = (double) (runtime.maxMemory() - runtime.totalMemory() + runtime.freeMemory())
				/ runtime
						.maxMemory();
		if (percent < 0.3) {
			if (this.effectiveLimit() > 0) {
				runtime.gc();
			}
		}
	}

	public final long reserveFor(Object memoryProcessor) {
		if (null == memoryProcessor) {
			throw new ArgumentNullException("memoryProcessor");
		}
		// Without a positive limit nothing is reserved, and the method returns 0.
		if (this.effectiveLimit() <= 0) {
			return 0;
		}
		synchronized (MemoryScope.ROOT) {
			// A repeat call for the same object returns its buffer's current cap. A mapping whose
			// buffer is gone is dropped and replaced.
			if (this.objectBuffers.containsKey(memoryProcessor)) {
				BufferKey bufferKey = (BufferKey) this.objectBuffers.get(memoryProcessor);
				ManagedBuffer currentBuffer = (ManagedBuffer) this.buffers.get(bufferKey);
				if (currentBuffer != null) {
					return currentBuffer.getLimit();
				}
				objectBuffers.remove(memoryProcessor);
				buffers.remove(bufferKey);
			}

			ReservedBuffer buffer = new ReservedBuffer(
					BufferKey.newKey(),
					this);

			this.buffers.put(buffer.getKey(), buffer);

			try {
				MemoryScope.ROOT.redistribute();

				// The mapping is stored only after redistribution succeeds, so an OutOfMemoryError
				// leaves no entry for the object.
				this.objectBuffers.put(memoryProcessor, buffer.getKey());
				return buffer.getLimit();

			} catch (OutOfMemoryError e) {
				buffer.dispose();
				throw e;
			}
		}
	}

	public final <T> TypedBuffer<T> allocateSimple(Class<T> type, int capacity) {
		return this.allocateTyped(type, capacity, false);
	}

	public final <T> TypedBuffer<T> allocateTyped(
			Class<T> type,
			int capacity,
			boolean allowVirtualBuffer) {
		return this.allocateFor(type, capacity, allowVirtualBuffer, TypeDefaults.defaultValue(type));
	}

	public final <T> TypedBuffer<T> allocateWithDefaults(
			Class<T> type,
			ImageContext localPolicy) {
		return this.allocateWithPolicy(type, localPolicy, false);
	}

	public final <T> TypedBuffer<T> allocateWithPolicy(
			Class<T> type,
			ImageContext policy,
			boolean allowVirtualBuffer) {
		return this.allocateWithObject(type, policy, allowVirtualBuffer, TypeDefaults.defaultValue(type));
	}

	public final boolean releaseObject(Object memoryProcessor) {
		if (null == memoryProcessor) {
			throw new ArgumentNullException("memoryProcessor");
		}
		synchronized (MemoryScope.ROOT) {
			// Returns false for an object with no reservation. Otherwise it drops the mapping and
			// releases the buffer, which redistributes.
			if (!this.objectBuffers.containsKey(memoryProcessor)) {
				return false;
			}
			BufferKey bufferKey = (BufferKey) this.objectBuffers.get(memoryProcessor);
			this.objectBuffers.remove(memoryProcessor);
			this.release(bufferKey);
			return true;
		}
	}

	public final <T> TypedBuffer<T> allocateFor(
			Class<T> type,
			int capacity,
			boolean allowVirtualBuffer,
			T memoryProcessor) {
		// The allocator gets the type resolved by BufferTypeResolver, not the requested type
		// itself.
		Class<?> bufferType = (new BufferTypeResolver()).resolve(type);
		return this.allocate(new TypedBufferAllocator(
				this,
				bufferType,
				this,
				capacity,
				allowVirtualBuffer,
				memoryProcessor));
	}

	public final <T> TypedBuffer<T> allocateWithObject(
			Class<T> type,
			ImageContext policy,
			boolean allowVirtualBuffer,
			T memoryProcessor) {
		return this.allocate(new PolicyBufferAllocator(this, type, this, policy, allowVirtualBuffer, memoryProcessor));
	}
}
