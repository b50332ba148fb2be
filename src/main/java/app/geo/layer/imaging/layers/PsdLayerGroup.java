/*
 * Models one layer record of a layered image file: its four edges, opacity, blend mode, flags,
 * clipping, per-channel records, mask, extra layer data, name and a list of typed resources. Most
 * accessors take syncLock, and setters of edges and channel records also mark the object modified.
 * Resources in the channels array drive the display name, the effective opacity and the effects,
 * and setChannels keeps an EffectsHandler in step with the effects resource and the container's
 * shared resource. computeDataLength and computeSize predict the byte counts that writeLayerRecord
 * emits, so all three must change together. Disposal releases the block settings and any nested
 * layers held by resources.
 */
package app.geo.layer.imaging.layers;

import app.geo.layer.core.collections.ResizableList;
import app.geo.layer.imaging.composite.CompositeLayer;
import app.geo.layer.imaging.core.BaseImageOptions;
import app.geo.layer.imaging.core.CipherEngine;
import app.geo.layer.imaging.core.DisposableObject;
import app.geo.layer.imaging.core.ImageContext;
import app.geo.layer.imaging.core.OffsetStream;
import app.geo.layer.imaging.core.ResponseDispatcher;
import app.geo.layer.imaging.core.TileBase;
import app.geo.layer.imaging.effects.EffectsHandler;
import app.geo.layer.imaging.errors.ImagingException;
import app.geo.layer.imaging.options.BlockSettings;
import app.geo.layer.imaging.internal.common.encoding.ByteCodec;
import app.geo.layer.imaging.internal.common.exceptions.ImageException;
import app.geo.layer.imaging.internal.common.format.FileHeader;
import app.geo.layer.imaging.internal.common.loaders.LayerDataLoader;
import app.geo.layer.imaging.codec.util.Maths;
import app.geo.layer.imaging.internal.common.nested.NestedLayersResource;
import app.geo.layer.imaging.internal.common.util.TypeUtils;
import app.geo.layer.imaging.internal.common.textio.PascalStrings;
import app.geo.layer.core.runtime.base.arrays.ArrayUtil;
import app.geo.layer.imaging.internal.common.util.EventArgs;
import app.geo.layer.core.runtime.base.arrays.StringUtil2;
import app.geo.layer.imaging.internal.common.util.TagNames;
import app.geo.layer.imaging.internal.common.util.TypeKey;
import app.geo.layer.imaging.internal.common.util.TypeKeys;
import app.geo.layer.imaging.resources.EffectsResource;
import app.geo.layer.imaging.resources.FillOpacityResource;
import app.geo.layer.imaging.resources.OffsetResource;
import app.geo.layer.imaging.resources.SectionDividerResource;
import app.geo.layer.imaging.resources.SharedResource;
import app.geo.layer.imaging.resources.UnicodeNameResource;
import app.geo.layer.imaging.streams.StreamWrapper;

public class PsdLayerGroup extends TileBase implements ResponseDispatcher
{

	private String name = StringUtil2.EMPTY;

	/**
	 * Written by writeLayerRecord as a 4-byte value after a cast to int, and carried over by the
	 * copy constructor.
	 */
	private long tag = 1852797549L;
	private FileHeader header;

	/**
	 * Bit position inside flags tested by isNotHidden; with 1 the mask is 2, so flags 0x02 reports
	 * the layer as hidden.
	 */
	private int hiddenBitIndex = 1;

	/**
	 * Lock object handed out by getSyncRoot only while the layer has no owner.
	 */
	private final Object localSyncRoot = new Object();
	private CipherEngine parentLayer;
	private LayerMaskPlaceholder mask;
	private LayerData layerData;
	private BlockSettings layerGroupHandle;
	private int left;
	private byte opacity;
	private LayerResource[] channels;
	private int right;
	private int top;
	/**
	 * width and height are stored by updateSize, but getWidth and getHeight compute from the edges
	 * instead.
	 */
	private int width;
	private int height;
	private byte flags;
	private ChannelInfo[] effects;
	private byte blendMode;
	private byte clipping;
	private int bottomOffset;
	private boolean visible;
	/**
	 * Created lazily by setChannels the first time an effects resource is present, then reused.
	 */
	private EffectsHandler adjustmentHandler;

	public PsdLayerGroup()
	{
		// A default layer gets a fresh header with version 3 and no parent.
		this(createHeader(), null);
	}

	private static FileHeader createHeader()
	{
		FileHeader header = new FileHeader();
		header.setVersion((short)3);
		return header;
	}

	private PsdLayerGroup(FileHeader header, CipherEngine parent)
	{
		this.header = header;
		this.parentLayer = parent;
		// header and parent are assigned first so the loader is built with them.
		setDataLoader(new LayerDataLoader(this, parent, header));
	}

	/**
	 * Copies field references only: arrays, mask, layer data, settings and handler are shared with
	 * the source, so editing an element through one layer shows in the other. visible is not
	 * copied and starts false, and localSyncRoot is a new object.
	 */
	protected PsdLayerGroup(PsdLayerGroup source)
	{
		mask = source.mask;
		layerData = source.layerData;
		layerGroupHandle = source.layerGroupHandle;
		left = source.left;
		name = source.name;
		opacity = source.opacity;
		parentLayer = source.parentLayer;
		channels = source.channels;
		right = source.right;
		top = source.top;
		width = source.width;
		hiddenBitIndex = source.hiddenBitIndex;
		height = source.height;
		flags = source.flags;
		tag = source.tag;
		effects = source.effects;
		blendMode = source.blendMode;
		clipping = source.clipping;
		header = source.header;
		bottomOffset = source.bottomOffset;
		adjustmentHandler = source.adjustmentHandler;
	}

	public static PsdLayerGroup create(FileHeader header, CipherEngine parent)
	{
		return new PsdLayerGroup(header, parent);
	}

	@Override
	protected final void updateSize(int x, int y)
	{
		// Edges move relative to the current left and top; for left 10, top 5 and size 50x20,
		// right becomes 60 and bottom 25.
		width = x;
		height = y;
		this.bottomOffset = top + y;
		this.right = left + x;
	}

	@Override
	protected void releaseManagedResources()
	{
		DisposableObject layerInfo = this.layerGroupHandle;
		if (layerInfo != null)
		{
			layerInfo.dispose();
		}
		this.layerGroupHandle = null;
		if (this.channels != null)
		{
			for (LayerResource item : channels)
			{
				// Only resources holding nested layers own further disposables; layers already
				// disposed are skipped so none is disposed twice.
				NestedLayersResource multi = TypeUtils.tryCast(item, NestedLayersResource.class);
				if (multi != null && multi.getLayers() != null)
				{
					for (DisposableObject lay : multi.getLayers())
					{
						if (lay != null && !lay.isDisposed())
						{
							lay.dispose();
						}
					}
				}
			}
		}
		this.channels = null;
		this.effects = null;
		// Base cleanup runs last, after this layer's own references are cleared.
		super.releaseManagedResources();
	}

	private BlockSettings getLayerInfo()
	{
		synchronized (syncLock)
		{
			return this.layerGroupHandle;
		}
	}

	/// <summary>
	/// Gets the layer display name (name could be in Unicode)
	/// </summary>
	private String getLayerDisplayName()
	{
		synchronized (syncLock)
		{
			UnicodeNameResource namel = (UnicodeNameResource)findResource(TypeUtils.typeKey(UnicodeNameResource.class));
			if (namel == null)
			{
				return this.name;
			}

			// A layer with zero width and height is treated as a group record rather than pixel
			// content.
			boolean isEmptyLayer = (getWidth() == 0) && (getHeight() == 0);
			String value = namel.getName();

			if (isEmptyLayer)
			{
				SectionDividerResource lg = (SectionDividerResource)findResource(TypeUtils.typeKey(SectionDividerResource.class));
				// Section type 3 gets a fixed end-of-group label; any other type, or no divider at
				// all, gets the "Layer group: " prefix.
				if (lg != null && lg.getSectionType() == 3)
				{
					value = "<End of layer group> (Service psd layer)";
				}
				else
				{
					value = StringUtil2.concat("Layer group: ", namel.getName());
				}
			}

			// Drops one trailing NUL character, but only from strings longer than two characters;
			// substring here takes a start and a length.
			if (value.length() > 2)
			{
				if (StringUtil2.equals(StringUtil2.substring(value, value.length() - 1, 1), "\0"))
				{
					value = StringUtil2.substring(value, 0, value.length() - 1);
				}
			}

			return value;
		}
	}

	private void updateStrokeLayers()
	{
		if (getChannels() == null)
		{
			return;
		}

		// Only the first OffsetResource receives the position; the loop stops there.
		for (LayerResource it : channels)
		{
			if (TypeUtils.isInstance(it, OffsetResource.class))
			{
				OffsetResource adj = (OffsetResource)it;
				adj.setLeft(this.left);
				adj.setTop(this.top);
				break;
			}
		}
	}

	private void verifyExportable()
	{
		// save and saveArea call this first, so a zero bottom or right edge, or a name matching
		// the group placeholder, stops export before any base work.
		if (getBottom() == 0 || getRight() == 0 || StringUtil2.matches(this.name, "<Layer group>"))
		{
			throw new ImagingException("Current layer can not be exported to raster format. This could be caused the reason: it is grouping layer.");
		}
	}

	public final int getAlignedLeft(int format)
	{
		// Height taken from the layer data edges and scaled by depth; for depth 16 and edges 10
		// and 40 the result is 60. layerData must be set.
		int value = this.layerData.getBottom() - this.layerData.getTop();
		return PsdLayerGroup.scaleByDepth(format, value);
	}

	private byte getClipping()
	{
		synchronized (syncLock)
		{
			return this.clipping;
		}
	}

	/// <summary>
	/// Sets the clipping of this layer.
	/// </summary>
	public final void setClipping(byte value)
	{
		synchronized (syncLock)
		{
			this.clipping = value;
		}
	}

	private EffectsResource findEffectsResource()
	{
		return (EffectsResource)findResource(TypeUtils.typeKey(EffectsResource.class));
	}

	public final void setMask(LayerMaskPlaceholder value)
	{
		synchronized (syncLock)
		{
			this.mask = value;
		}
	}

	/**
	 * Depths 1 and 8 keep the value, 16 doubles it, 24 triples it, 32 quadruples it, and any other
	 * depth gives 0; 100 at depth 24 becomes 300.
	 */
	public static int scaleByDepth(int depth, int value)
	{
		switch (depth)
		{
			case 1:
				break;
			case 8:
				break;
			case 16:
				value <<= 1;
				break;
			case 24:
				value = value * 3;
				break;
			case 32:
				value <<= 2;
				break;
			default:
				value = 0;
				break;
		}

		return value;
	}

	private SharedResource findSharedResource()
	{
		// The container is cast to CompositeLayer; the first SharedResource among its resources is
		// returned, or null when there is no container or no resource list.
		CompositeLayer layer = (CompositeLayer)getContainer();
		if (layer == null || layer.getResources() == null)
		{
			return null;
		}
		for (LayerResource channel : layer.getResources())
		{
			SharedResource RawChannel = (SharedResource)(TypeUtils.isInstance(channel, SharedResource.class) ? channel : null);
			if (RawChannel != null)
			{
				return RawChannel;
			}
		}
		return null;
	}

	private LayerResource findResource(TypeKey key)
	{
		LayerResource[] resources = this.channels;
		if (resources != null)
		{
			for (LayerResource item : resources)
			{
				// Keys are compared with ==, null entries are skipped and the first match wins.
				if (item != null && TypeKeys.keyOf(item) == key)
				{
					return item;
				}
			}
		}
		return null;
	}

	// Drops the container's shared resource from the layer and adds the given one to the container.
	static void moveSharedResource(PsdLayerGroup layer, Object resource, EventArgs args)
	{
		// Removes from the layer's channels the first SharedResource listed in the container, then
		// appends the given resource to the container; an argument that is not a SharedResource
		// fails the cast.
		CompositeLayer container = (CompositeLayer)layer.getContainer();
		for (LayerResource item : container.getResources())
		{
			if (TypeUtils.isInstance(item, SharedResource.class))
			{
				ResizableList<LayerResource> own = new ResizableList<LayerResource>(layer.getChannels());
				own.removeItem(item);
				layer.setChannels(own.toArray(new LayerResource[0]));
				break;
			}
		}
		ResizableList<LayerResource> shared = new ResizableList<LayerResource>(container.getResources());
		shared.addItem((SharedResource)resource);
		container.setResources(shared.toArray(new LayerResource[0]));
	}

	public final int getTop()
	{
		synchronized (syncLock)
		{
			return this.top;
		}
	}

	public final boolean isVisible()
	{
		return this.visible;
	}

	public final int getRight()
	{
		synchronized (syncLock)
		{
			return this.right;
		}
	}

	@Override
	public boolean hasTerminator()
	{
		synchronized (syncLock)
		{
			// True when any channel record carries id -1; null effects give false.
			if (this.effects == null)
			{
				return false;
			}
			for (int i = 0;i < this.effects.length;i++)
			{
				if (this.effects[i].getChannelId() == -1)
				{
					return true;
				}
			}
			return false;
		}
	}

	public final long getTag()
	{
		synchronized (syncLock)
		{
			return this.tag;
		}
	}

	// ASCII "8BIM"
	private int getSignature()
	{
		synchronized (syncLock)
		{
			return 943868237;
		}
	}

	protected Object createCopy()
	{
		return new PsdLayerGroup(this);
	}

	/// <summary>
	/// Sets the name of this layer.
	/// </summary>
	public final void setName(String value)
	{
		this.name = value;
	}

	public final void setVisible(boolean value)
	{
		this.visible = value;
	}

	public final int getLeft()
	{
		synchronized (syncLock)
		{
			return this.left;
		}
	}

	public final void setLeft(int value)
	{
		synchronized (syncLock)
		{
			this.left = value;
			// Marks the layer modified and moves the first offset resource; right is not shifted,
			// so the width changes by the same amount.
			setModified(true);
			updateStrokeLayers();
		}
	}

	@Override
	public void save(String outputPath, BaseImageOptions options)
	{
		verifyExportable();

		super.save(outputPath, options);

	}

	@Override
	public void saveArea(String outputPath, BaseImageOptions options, ImageContext area)
	{
		verifyExportable();

		// The area is converted to a rectangle for the base call.
		super.saveArea(outputPath, options, area.toRectangle());
	}

	public final int getScaledWidth(int depth)
	{
		return PsdLayerGroup.scaleByDepth(depth, getWidth());
	}

	public final byte getEffectiveOpacity()
	{
		synchronized (syncLock)
		{
			// Opacity as a fraction of 255, scaled by the fill opacity as a whole percent, or 100
			// without a fill resource; opacity 255 with fill 51 gives 20 percent and a result of
			// about 51.
			double value = ((((int)getOpacity()) & 0xFF)) / 255.0;
			FillOpacityResource simpleOpacity = (FillOpacityResource)findResource(TypeUtils.typeKey(FillOpacityResource.class));
			int adjOp = (simpleOpacity == null) ? 100 : (TagNames.toInt32(Double.valueOf((simpleOpacity.getFillOpacity() & 0xFF) / 255.0 * 100.0)));
			value *= adjOp / 100.0;
			value *= 255;
			return TypeUtils.toByte(value);
		}
	}

	// Called after the channels are replaced; does nothing here.
	public void onResourcesChanged()
	{
	}

	public final ImageContext getLayerRect()
	{
		return new ImageContext(getLeft(), getTop(), getWidth(), getHeight());
	}

	public final byte getBlendMode()
	{
		synchronized (syncLock)
		{
			return this.blendMode;
		}
	}

	public final byte getOpacity()
	{
		synchronized (syncLock)
		{
			return this.opacity;
		}
	}

	/// <summary>
	/// Sets the blend mode.
	/// </summary>
	public final void setBlendMode(byte value)
	{
		synchronized (syncLock)
		{
			this.blendMode = value;
		}
	}

	public final void restoreEffectValues()
	{
		// Resets each channel's value to its stored value; effects must not be null here.
		for (ChannelInfo i : effects)
		{
			i.setValue(i.getStoredValue());
		}
	}

	/// <summary>
	/// Determines whether the specified object is equal to this instance.
	/// </summary>
	@Override
	public boolean equals(Object obj)
	{
		// Equality needs the same class, matching null-ness and length of effects and channels,
		// equal bounds and equal display names; opacity, flags and blend mode are not compared.
		if (obj == null)
		{
			return false;
		}

		if (this.getClass() != obj.getClass())
		{
			return false;
		}

		if (this == obj)
		{
			return true;
		}

		PsdLayerGroup blyr = (PsdLayerGroup)obj;
		if (blyr.effects != null && this.effects != null && this.effects.length != blyr.effects.length)
		{
			return false;
		}
		if ((blyr.effects == null && this.effects != null) || (blyr.effects != null && this.effects == null))
		{
			return false;
		}

		if (blyr.channels != null && this.channels != null && this.channels.length != blyr.channels.length)
		{
			return false;
		}
		if ((blyr.channels == null && this.channels != null) || (blyr.channels != null && this.channels == null))
		{
			return false;
		}

		return blyr.getBounds().equals(this.getBounds()) && StringUtil2.equals(blyr.getLayerDisplayName(),this.getLayerDisplayName());
	}

	@Override
	public int getHeight()
	{
		synchronized (syncLock)
		{
			return this.bottomOffset - this.top;
		}
	}

	public final String getName()
	{
		synchronized (syncLock)
		{
			return this.name;
		}
	}

	@Override
	public int getWidth()
	{
		synchronized (syncLock)
		{
			return this.right - this.left;
		}
	}

	@Override
	public int hashCode()
	{
		if (isDisposed())
		{
			return 0;
		}
		// Combines bounds and display name with the array lengths, the same facts equals checks; a
		// disposed layer hashes to 0.
		int hashCode = getBounds().hashCode() ^ getLayerDisplayName().hashCode();
		if (this.effects != null)
		{
			hashCode = hashCode ^ (this.effects.length);
		}

		if (this.channels != null)
		{
			hashCode = hashCode ^ (this.channels.length);
		}

		return hashCode;

	}

	public final Object getSyncRoot()
	{
		// Owned layers share their owner's sync root, so they lock together.
		if (getOwner() != null)
		{
			return getOwner().getSyncRoot();
		}
		return localSyncRoot;
	}

	public final void setLayerRect(ImageContext newRect)
	{
		// Sets the four edges without syncLock, without marking the layer modified and without
		// updating the offset resource; width and height follow from these edges.
		this.left = newRect.getLeft();
		this.top = newRect.getTop();
		this.right = newRect.getRight();
		this.bottomOffset = newRect.getBottom();
	}

	public final void setFlags(byte value)
	{
		synchronized (syncLock)
		{
			this.flags = value;
		}
	}

	/// <summary>
	/// Gets the bottom of this layer.
	/// </summary>
	public final int getBottom()
	{
		synchronized (syncLock)
		{
			return this.bottomOffset;
		}
	}

	/// <summary>
	/// Gets a value indicating whether this <see cref="PsdLayerGroup" /> is visible (open eye).
	/// </summary>
	public final boolean isNotHidden()
	{
		synchronized (syncLock)
		{
			// Tests one bit of flags read as an unsigned byte; a clear bit means visible.
			return (((int)this.flags) & 0xFF & (1 << this.hiddenBitIndex)) == 0;
		}
	}

	/// <summary>
	/// Sets the channels and refreshes the effects handler.
	/// </summary>
	public final void setChannels(LayerResource[] value)
	{
		synchronized (syncLock)
		{
			// The hook runs before the effects handler is touched. Without an effects resource the
			// method returns early and any existing handler is left unchanged.
			this.channels = value;
			onResourcesChanged();
			EffectsResource strokHandle = findEffectsResource();
			if (strokHandle == null)
			{
				return;
			}
			if (this.adjustmentHandler == null)
			{
				EffectsResource handle = findEffectsResource();
				if (handle == null)
				{
					handle = EffectsResource.create();
					handle.setEnabled(true);
					ResizableList<LayerResource> arr = new ResizableList<LayerResource>(this.getChannels());
					arr.addItem(handle);
					this.setChannels(arr.toArray(new LayerResource[0]));
				}
				// Built once with the container's shared resource, and subscribed to through a
				// SharedResourceListener bound to this layer.
				this.adjustmentHandler = EffectsHandler.create(handle, this.findSharedResource());
				this.adjustmentHandler.changed.add(new SharedResourceListener(this));
			}
			// Each call passes the current effects resource and shared resource to the handler.
			this.adjustmentHandler.update(strokHandle, this.findSharedResource());
		}
	}

	/// <summary>
	/// Sets the opacity.
	/// </summary>
	public final void setOpacity(byte value)
	{
		synchronized (syncLock)
		{
			this.opacity = value;
		}
	}

	public final void setBottomOffset(int value)
	{
		synchronized (syncLock)
		{
			this.bottomOffset = value;
			setModified(true);
		}
	}

	public final void setTag(long value)
	{
		synchronized (syncLock)
		{
			this.tag = value;
		}
	}

	public final CipherEngine getLayerInfoHandle()
	{
		synchronized (syncLock)
		{
			return this.parentLayer;
		}
	}

	/// <summary>
	/// Explicitly creates a new object that is a copy of the current instance.
	/// </summary>
	public final PsdLayerGroup copy()
	{
		return (PsdLayerGroup)createCopy();
	}

	public final int getChannelTotal()
	{
		synchronized (syncLock)
		{
			return (this.getEffects() == null) ? 0 : this.getEffects().length;
		}
	}

	/// <summary>
	/// Sets the right of this instance.
	/// </summary>
	public final void setRight(int value)
	{
		synchronized (syncLock)
		{
			this.right = value;
			setModified(true);
		}
	}

	public final int computeDataLength()
	{
		synchronized (syncLock)
		{
			int l0 = 0;
			// Each channel record counts 6 bytes plus its length, and 4 more when the header
			// version is 2; two 100-byte channels at version 1 add 212.
			if (getChannelTotal() > 0)
			{
				for (ChannelInfo s : effects)
				{
					int sl0 = s.getLength() + 6;
					l0 += (header.getVersion() == 2) ? (sl0 + 4) : sl0;
				}
			}

			EffectsResource strokHand = findEffectsResource();
			if (strokHand != null)
			{
				// Refresh runs before computeSize sums resource lengths, so any length change it
				// makes is counted.
				strokHand.refresh();
			}
			// The 34 fixed bytes match writeLayerRecord: 16 for the four edges, 2 for the channel
			// count, 4 for the signature, 4 for the tag, 4 single-byte fields and 4 for the
			// extra-data length.
			l0 += 34;
			return l0 + computeSize();
		}
	}

	private int computeSize()
	{
		synchronized (syncLock)
		{
			// Base of 9 bytes before the optional layer data, mask, name and resources are added.
			int size = 9;
			if (getLayerInfo2() != null)
			{
				size += getLayerInfo2().getLength();
			}
			if (getMask() != null)
			{
				size += getMask().getLength();
			}

			if (getName() != null)
			{
				int l = ByteCodec.getInstance().getByteCount(getName());
				// Name bytes are padded so the name plus one length byte fills a multiple of 4; a
				// 5-byte name counts as 7.
				size += ((l + 1) % 4) != 0 ? (l + (4 - ((l + 1) % 4))) : l;
			}

			if (getChannels() != null)
			{
				for (LayerResource item : getChannels())
				{
					int len = item.getLength() + item.getHeaderLength(header.getVersion());
					// Each resource counts its header and body, with the body padded to a multiple
					// of 4; a 10-byte body adds 2 bytes of padding.
					len += (item.getLength() % 4) != 0 ? (4 - (item.getLength() % 4)) : 0;
					size += len;
				}
			}

			return size;
		}
	}

	public final LayerMaskPlaceholder getMask()
	{
		synchronized (syncLock)
		{
			return this.mask;
		}
	}

	@Override
	public int getChannelCount()
	{
		synchronized (syncLock)
		{
			verifyNotDisposed();
			// Fails on a disposed layer; the count is the depth of the block settings.
			return this.getLayerInfo().getDepth();
		}
	}

	public final int getScaledMaskWidth(int depth)
	{
		// Like getAlignedLeft but from the enclosing edges; layerData must be an ExtendedLayerData
		// or the cast fails.
		return PsdLayerGroup.scaleByDepth(depth, ((ExtendedLayerData)this.layerData).getEnclosingBottom() - ((ExtendedLayerData)this.layerData).getEnclosingTop());
	}

	public final LayerData getLayerInfo2()
	{
		synchronized (syncLock)
		{
			return this.layerData;
		}
	}

	public final void setHeader(FileHeader value)
	{
		synchronized (syncLock)
		{
			this.header = value;
		}
	}

	public final void setEffects(ChannelInfo[] value)
	{
		synchronized (syncLock)
		{
			this.effects = value;
			setModified(true);
		}
	}

	public final void setNameChecked(String value)
	{
		synchronized (syncLock)
		{
			// Null raises ImageException; the name is stored only after PascalStrings.validate
			// returns.
			if (value == null)
			{
				throw new ImageException("value");
			}
			PascalStrings.validate(value);
			this.name = value;
		}
	}

	public final LayerResource[] getChannels()
	{
		synchronized (syncLock)
		{
			return this.channels;
		}
	}

	public final void writeLayerRecord(OffsetStream streamContainer, int version)
	{
		if (streamContainer == null)
		{
			throw new ImageException("streamContainer is empty");
		}

		// Edges go out as top, left, bottom, right, 4 bytes each, followed by the channel count in
		// 2 bytes.
		streamContainer.write(Maths.intToBytes(this.top));
		streamContainer.write(Maths.intToBytes(this.left));
		streamContainer.write(Maths.intToBytes(this.bottomOffset));
		streamContainer.write(Maths.intToBytes(this.right));

		streamContainer.write(Maths.shortToBytes(getChannelTotal()));

		// ch0 only gates the loop; channel records use the header version, while resources below
		// use the version argument.
		int ch0 = TypeUtils.multiply(getChannelTotal(),8);
		if (ch0 > 0)
		{
			for (ChannelInfo s : this.getEffects())
			{
				s.save(streamContainer, header.getVersion());
			}
		}

		streamContainer.write(Maths.intToBytes(getSignature()));

		streamContainer.write(Maths.intToBytes((int)this.getTag()));

		streamContainer.writeByte(this.getOpacity());
		streamContainer.writeByte(this.getBlendMode());
		streamContainer.writeByte(this.getFlags());
		streamContainer.writeByte(this.getClipping());

		// The extra-data length written here comes from computeSize, so it must equal what the
		// following writes emit.
		streamContainer.write(Maths.intToBytes(computeSize()));

		if (this.getLayerInfo2() != null)
		{
			this.getLayerInfo2().save(streamContainer);
		}
		else
		{
			// Missing layer data writes a 4-byte zero block in its place, and a missing mask does
			// the same below.
			streamContainer.write(new byte[4]);
		}

		if (this.getMask() != null)
		{
			this.getMask().save(streamContainer);
		}
		else
		{
			streamContainer.write(new byte[4]);
		}

		// Pads using the byte count that write returns; 7 bytes written add 1 byte of padding.
		int pp = PascalStrings.write(streamContainer, this.name) % 4;

		if (pp != 0)
		{
			//insert padded lines
			streamContainer.write(new byte[4 - pp]);
		}

		if (getChannels() != null)
		{
			//write channel data
			for (LayerResource item : getChannels())
			{
				// Each resource body is padded to a multiple of 4 after saving, as computeSize
				// assumes.
				int pd = item.getLength() % 4;
				//pass the file format version
				item.save(streamContainer, version);

				if (pd != 0)
				{
					streamContainer.write(new byte[4 - pd]);
				}
			}
		}
	}

	public final void setTop(int value)
	{
		synchronized (syncLock)
		{
			this.top = value;
			setModified(true);
			updateStrokeLayers();
		}
	}

	public final byte getFlags()
	{
		synchronized (syncLock)
		{
			return this.flags;
		}
	}

	public final ChannelInfo[] getEffects()
	{
		synchronized (syncLock)
		{
			return this.effects;
		}
	}

	@Override
	protected final void writeTo(StreamWrapper stream)
	{
		verifyNotDisposed();
		OffsetStream streamContainer = new OffsetStream(stream);
		try
		{
			// The format version comes from the block settings, so getLayerInfo must not be null.
			BlockSettings settings = getLayerInfo();
			int version = settings.getVersion();
			settings.getDepth();
			writeLayerRecord(streamContainer, version);
		}
		finally
		{
			// The wrapper is closed even when writing throws.
			streamContainer.close();
		}
	}

	public final FileHeader getHeader()
	{
		synchronized (syncLock)
		{
			return this.header;
		}
	}

	public final void setParentLayer(LayerData value)
	{
		synchronized (syncLock)
		{
			// Stores the layer data; only a null value also prunes the channel records, and no
			// modified flag is set.
			layerData = value;
			if (value == null)
			{
				if (effects != null)
				{
					// Drops the channels with ids -2 and -3 when no layer data is set.
					int cl0 = effects.length;
					int[] im0 = new int[cl0];
					int p = 0;
					for (int i = 0;i < cl0;i++)
					{
						if ((effects[i].getChannelId() == -2) || effects[i].getChannelId() == -3)
						{
							im0[p++] = i;
						}
					}
					ResizableList<ChannelInfo> effArr = new ResizableList<ChannelInfo>();
					effArr.addRange(ArrayUtil.asList(effects));
					// Removal runs from the highest index down so earlier indices stay valid; ids
					// [0, -2, 1, -3] leave [0, 1].
					for (int i1 = p - 1;i1 >= 0;i1--)
					{
						effArr.removeAt(im0[i1]);
					}
					effects = effArr.toArray(new ChannelInfo[0]);
				}
			}
		}
	}
}
