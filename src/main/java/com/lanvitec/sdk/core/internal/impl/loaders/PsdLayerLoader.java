/*
 * Reads one geometry record from a binary stream into a NodeHolder link, and does nothing when the
 * link is some other type. The stream reader's version picks the layout. Below 600 the record
 * holds only a first point and a size value, read between fixed skips. From 600 up it adds a
 * second point, a node list and one payload byte per node. Every coordinate and the size value are
 * read at the stream reader's coordinate size, so both readers must describe the same stream,
 * positioned at the record start.
 */
package com.lanvitec.sdk.core.internal.impl.loaders;

import app.geo.layer.core.types.Pose;
import app.geo.layer.core.media.parser.node.NodeHolder;
import app.geo.layer.imaging.internal.common.util.TypeUtils;
import app.geo.layer.core.runtime.base.arrays.AbstractArray;
import app.geo.layer.imaging.io.ByteSource;
import app.geo.layer.core.model.AbstractLink;
import app.geo.layer.format.binary.core.io.BinaryRecordReader;
import app.geo.layer.format.binary.core.io.ImageStreamReader;

public class PsdLayerLoader extends RecordDecoder
{
	@Override
	public void decode(BinaryRecordReader reader, ImageStreamReader streamReader, AbstractLink link, int limit)
	{
		NodeHolder holder = TypeUtils.tryCast(link, NodeHolder.class);
		if (holder == null)
		{
			return;
		}

		ByteSource source = reader.getSource();

		// x2 and y2 start at zero so the older layout, which reads no second point, still stores a
		// last node of (0, 0).
		double x1; double y1; int sizeValue; double x2 = 0; double y2 = 0;

		// seek origin 1 skips relative to the current position
		if (streamReader.getVersion() < (3 * 200))
		{
			x1 = reader.readMeters(streamReader.getDepth());
			y1 = reader.readMeters(streamReader.getDepth());
			// Below version 400 the record carries two extra bytes ahead of the 8-byte skip that
			// both older versions share.
			if (streamReader.getVersion() < (2 * 200))
			{
				source.seek(2, 1);
			}

			source.seek(8, 1);
			sizeValue = reader.readSizedValue(streamReader.getDepth());
			source.seek(20, 1);
		}
		else
		{
			x1 = reader.readMeters(streamReader.getDepth());
			y1 = reader.readMeters(streamReader.getDepth());
			x2 = reader.readMeters(streamReader.getDepth());
			y2 = reader.readMeters(streamReader.getDepth());
			source.seek(16, 1);
			source.seek(16, 1);
			
			sizeValue = reader.readSizedValue(streamReader.getDepth());
			if (streamReader.getVersion() < (4 * 200))
			{
				source.seek(8, 1);
			}
			else
			{
				// Versions 800 to 899 skip 12 bytes here, and 900 and above skip 20.
				source.seek(streamReader.getVersion() < (4 * 225) ? 12 : 20, 1);
			}

			int nodeCount = reader.readShort() & 0xFFFF;
			source.seek(2, 1);
			// Each node takes two coordinates plus one payload byte: 1 + 2*2 = 5 bytes when the
			// coordinate size is 16, otherwise 1 + 4*2 = 9.
			int bytesPerNode = (1 + ((streamReader.getDepth() == 16 ? 2 : 4) * 2));  

			// limit the node count by the readable bytes
			long min = reader.remaining() / bytesPerNode;
			// For example, 100 claimed nodes with 450 bytes left at 9 bytes each gives min 50, so
			// only 50 nodes are read and the loops stay inside the stream.
			if (nodeCount > min)
			{
				nodeCount = (int) min;
			}

			final Pose[] nodes = (Pose[])AbstractArray.getArrayObject(AbstractArray.createArray(TypeUtils.typeOf(Pose.class), nodeCount));
			byte[] payload = new byte[nodeCount];
			// The record stores all coordinates before all payload bytes, so these two loops must
			// keep this order.
			for (int i = 0; i < nodeCount; i++)
			{
				nodes[i] = new Pose(reader.readMeters(streamReader.getDepth()), reader.readMeters(streamReader.getDepth()));
			}

			for (int i = 0; i < nodeCount; i++)
			{
				payload[i] = reader.readByte();
			}

			holder.setChildren(nodes);
			holder.setPayload(payload);
		}

		// These three setters run for both layouts.
		holder.setSizeValue(sizeValue);
		holder.setFirstNode(new Pose(x1, y1));
		holder.setLastNode(new Pose(x2, y2));
	}
}
