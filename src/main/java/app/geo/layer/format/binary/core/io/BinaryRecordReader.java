/*
 * Reads binary fields from a ByteSource: raw bytes, 16-, 24- and 32-bit integers assembled low
 * byte first, eight-byte values decoded by ByteOrderCodec, fixed-point numbers, scaled lengths and
 * angles, and version-dependent color records turned into ColorStop objects. Every read method
 * advances the one shared source position, so callers must read fields in exactly the order they
 * are stored. The size-taking readers read a short when size is 16 and an int otherwise, and
 * reject size 0, while readScaled and readStyle change layout with a version number. close
 * disposes the source only when this reader owns it.
 */
package app.geo.layer.format.binary.core.io;

import app.geo.layer.format.binary.core.codec.ByteOrderCodec;
import app.geo.layer.format.binary.core.error.MalformedDataException;
import app.geo.layer.format.binary.core.tables.ColorTables;
import app.geo.layer.format.model.ColorStop;
import app.geo.layer.imaging.core.ImageReader;
import app.geo.layer.format.source.ByteSource;

public class BinaryRecordReader extends ImageReader {
   /**
    * Shared cursor for every read; each method consumes bytes from its current position, so call
    * order is the record layout.
    */
   private final ByteSource source;
   /**
    * Stays false unless the two-argument constructor sets it, so by default closing the reader
    * leaves the source open for the caller to dispose.
    */
   private boolean ownsSource;

   public BinaryRecordReader(ByteSource source) {
      this.source = source;
   }

   public BinaryRecordReader(ByteSource source, boolean ownsSource) {
      this(source);
      this.ownsSource = ownsSource;
   }

   public final long readLong() {
      byte[] buffer = new byte[8];
      this.source.read(buffer, 0, 8);
      return ByteOrderCodec.toLong(buffer, 0);
   }

   /**
    * Size 16 reads a short divided by 1800, any other non-zero size an int divided by 1.8E8, and
    * both are then multiplied by pi; a short of 900 gives 0.5 * pi, about 1.5708.
    */
   public final double readAngle(int size) {
      double raw;
      double scale;
      if (size == 0) {
         throw new MalformedDataException();
      } else {
         if (size == 16) {
            raw = (double)this.readShort();
            scale = 1800.0D;
         } else {
            raw = (double)this.readInt();
            scale = 1.8E8D;
         }

         return raw / scale * Math.PI;
      }
   }

   public final double readDoubleLE() {
      byte[] buffer = new byte[8];
      this.source.read(buffer, 0, 8);
      return ByteOrderCodec.toDouble(buffer, 0);
   }

   /**
    * Unsigned 24-bit little-endian value with no sign extension, so the result lies in
    * 0..0xFFFFFF; bytes 0x01, 0x02, 0x80 give 0x800201.
    */
   public final int readInt24() {
      byte[] buffer = this.readBytes(3);
      int high = (buffer[2] & 255) << 16 | (buffer[1] & 255) << 8;
      int low = buffer[0] & 255;
      return low | high;
   }

   public final long readLongValue() {
      byte[] buffer = new byte[8];
      this.source.read(buffer, 0, 8);
      return ByteOrderCodec.toLong(buffer, 0);
   }

   /**
    * Size 0 throws MalformedDataException; size 16 reads a sign-extended short, and every other
    * size reads a full int.
    */
   public final int readSizedValue(int size) {
      if (size == 0) {
         throw new MalformedDataException();
      } else {
         return size == 16 ? this.readShort() : this.readInt();
      }
   }

   public final long remaining() {
      return this.source.length() - this.source.position();
   }

   /**
    * Little-endian: buffer[0] becomes the lowest byte, so bytes 01 02 03 04 give 0x04030201.
    */
   public final int readInt() {
      byte[] buffer = new byte[4];
      this.source.read(buffer, 0, 4);
      int byte3 = (buffer[3] & 255) << 24;
      int byte2 = (buffer[2] & 255) << 16;
      int byte1 = (buffer[1] & 255) << 8;
      int byte0 = buffer[0] & 255;
      return byte3 | byte2 | byte1 | byte0;
   }

   public final byte[] readBytes(int count) {
      byte[] buffer = new byte[count];
      this.source.read(buffer, 0, count);
      return buffer;
   }

   /**
    * Size 16 divides a short by 1000, other non-zero sizes divide an int by 254000; a short of
    * 2540 gives 2.54 and an int of 254000 gives 1.0.
    */
   public final double readMeters(int size) {
      double raw;
      double scale;
      if (size == 0) {
         throw new MalformedDataException();
      } else {
         if (size == 16) {
            raw = (double)this.readShort();
            scale = 1000.0D;
         } else {
            raw = (double)this.readInt();
            scale = 2.54E5D;
         }

         return raw / scale;
      }
   }

   /**
    * Below version 1500 the size decides the field width; from 1500 on the size is ignored and an
    * eight-byte double is read and divided by 254000, the same divisor as the int branch of
    * readMeters.
    */
   public final double readScaled(int version, int size) {
      return version < 1500 ? this.readMeters(size) : this.readDoubleLE() / 2.54E5D;
   }

   /**
    * Only the low eight bits of the source's int result survive the cast.
    */
   public final byte readByte() {
      return (byte)this.source.read();
   }

   /**
    * Passes the source's own return value through unchanged.
    */
   public final int readInto(byte[] buffer, int offset, int count) {
      return this.source.read(buffer, offset, count);
   }

   @Override
   protected final void close() {
      // Built with the one-argument constructor, ownsSource is false and the source is left
      // undisposed.
      if (this.ownsSource) {
         this.source.dispose();
      }

   }

   public final double readFixed32() {
      // For 0xFFFF8000 the upper half becomes -1 and the fraction 0x8000 / 65536 = 0.5, so the
      // result is -0.5.
      int value = this.readInt();
      // signed upper 16 bits as the integer part, lower 16 bits as the fraction
      return (short)(int)((value & 0xffff0000L & 0xffffffffL) >> 16) + (value & 0xffff) / 65536.0D;
   }

   /**
    * True once the position reaches length - 1, so with length 10 it already reports true at
    * position 9, while one byte is still unread.
    */
   public final boolean atEnd() {
      return this.source.position() >= this.source.length() - 1L;
   }

   public final ByteSource getSource() {
      return this.source;
   }

   /**
    * Little-endian and signed: bytes 0xFF, 0x7F give 32767, and 0x00, 0x80 give -32768.
    */
   public final short readShort() {
      byte[] buffer = new byte[2];
      this.source.read(buffer, 0, 2);
      return (short)((buffer[1] & 255) << 8 | buffer[0] & 255);
   }

   public final int readSized(int size) {
      return this.readSizedValue(size);
   }

   /**
    * Decodes a color record whose layout depends on version: from 500 a type short chooses between
    * palette lookups and a raw int, from 400 five shorts carry type and color bytes, and below 400
    * a single type byte precedes an int.
    */
   public final ColorStop readStyle(int version) {
      int colorType;
      int colorValue;
      if (version >= 500) {
         colorType = this.readShort();
         int fallbackType = 25;
         // From version 1300 type 1 is read as type 25, so it takes the palette branch below
         // instead of the raw-int branch.
         if (colorType == 1 && version >= 1300) {
            colorType = 25;
         }

         short model = 30;
         colorValue = 0;
         // Type 25 reads its model and a 4-byte seek before index and tint, while type 30 keeps
         // model 30 and reads index and tint at once; either way fallbackType ends up 25.
         if (colorType == 25 || colorType == 30) {
            if (colorType != 30) {
               model = this.readShort();
               this.source.seek(4L, 1);
               fallbackType = colorType;
            }

            int index = this.readShort();
            short tint = this.readShort();
            // palette tables of the color model, from the lowest to the highest byte of the color
            byte[] byte0Table = null;
            byte[] byte1Table = null;
            byte[] byte2Table = null;
            byte[] byte3Table = null;
            // Models 9, 30, 31 and 32 have no fourth table, so high keeps its default of 100.
            switch (model) {
               case 3:
                  byte0Table = ColorTables.model3Byte0;
                  byte1Table = ColorTables.model3Byte1;
                  byte2Table = ColorTables.model3Byte2;
                  byte3Table = ColorTables.model3Byte3;
                  break;
               case 8:
                  byte0Table = ColorTables.model8Byte0;
                  byte1Table = ColorTables.model8Byte1;
                  byte2Table = ColorTables.model8Byte2;
                  byte3Table = ColorTables.model8Byte3;
                  break;
               case 9:
                  byte0Table = ColorTables.model9Byte0;
                  byte1Table = ColorTables.model9Byte1;
                  byte2Table = ColorTables.model9Byte2;
                  break;
               case 10:
                  byte0Table = ColorTables.model10Byte0;
                  byte1Table = ColorTables.model10Byte1;
                  byte2Table = ColorTables.model10Byte2;
                  byte3Table = ColorTables.model10Byte3;
                  break;
               case 11:
                  byte0Table = ColorTables.model11Byte0;
                  byte1Table = ColorTables.model11Byte1;
                  byte2Table = ColorTables.model11Byte2;
                  byte3Table = ColorTables.model11Byte3;
                  break;
               case 17:
                  byte0Table = ColorTables.model17Byte0;
                  byte1Table = ColorTables.model17Byte1;
                  byte2Table = ColorTables.model17Byte2;
                  byte3Table = ColorTables.model17Byte3;
                  break;
               case 18:
                  byte0Table = ColorTables.model18Byte0;
                  byte1Table = ColorTables.model18Byte1;
                  byte2Table = ColorTables.model18Byte2;
                  byte3Table = ColorTables.model18Byte3;
                  break;
               case 20:
                  byte0Table = ColorTables.model20Byte0;
                  byte1Table = ColorTables.model20Byte1;
                  byte2Table = ColorTables.model20Byte2;
                  byte3Table = ColorTables.model20Byte3;
                  break;
               case 21:
                  byte0Table = ColorTables.model21Byte0;
                  byte1Table = ColorTables.model21Byte1;
                  byte2Table = ColorTables.model21Byte2;
                  byte3Table = ColorTables.model21Byte3;
                  break;
               case 22:
                  byte0Table = ColorTables.model22Byte0;
                  byte1Table = ColorTables.model22Byte1;
                  byte2Table = ColorTables.model22Byte2;
                  byte3Table = ColorTables.model22Byte3;
                  break;
               case 23:
                  byte0Table = ColorTables.model23Byte0;
                  byte1Table = ColorTables.model23Byte1;
                  byte2Table = ColorTables.model23Byte2;
                  byte3Table = ColorTables.model23Byte3;
                  break;
               case 26:
                  byte0Table = ColorTables.model26Byte0;
                  byte1Table = ColorTables.model26Byte1;
                  byte2Table = ColorTables.model26Byte2;
                  byte3Table = ColorTables.model26Byte3;
                  break;
               case 27:
                  byte0Table = ColorTables.model27Byte0;
                  byte1Table = ColorTables.model27Byte1;
                  byte2Table = ColorTables.model27Byte2;
                  byte3Table = ColorTables.model27Byte3;
                  break;
               case 28:
                  byte0Table = ColorTables.model28Byte0;
                  byte1Table = ColorTables.model28Byte1;
                  byte2Table = ColorTables.model28Byte2;
                  byte3Table = ColorTables.model28Byte3;
                  break;
               case 29:
                  byte0Table = ColorTables.model29Byte0;
                  byte1Table = ColorTables.model29Byte1;
                  byte2Table = ColorTables.model29Byte2;
                  byte3Table = ColorTables.model29Byte3;
                  break;
               case 30:
                  byte0Table = ColorTables.model30Byte0;
                  byte1Table = ColorTables.model30Byte1;
                  byte2Table = ColorTables.model30Byte2;
                  break;
               case 31:
                  byte0Table = ColorTables.model31Byte0;
                  byte1Table = ColorTables.model31Byte1;
                  byte2Table = ColorTables.model31Byte2;
                  break;
               case 32:
                  byte0Table = ColorTables.model32Byte0;
                  byte1Table = ColorTables.model32Byte1;
                  byte2Table = ColorTables.model32Byte2;
                  break;
               case 35:
                  byte0Table = ColorTables.model35Byte0;
                  byte1Table = ColorTables.model35Byte1;
                  byte2Table = ColorTables.model35Byte2;
                  byte3Table = ColorTables.model35Byte3;
                  break;
               case 36:
                  byte0Table = ColorTables.model36Byte0;
                  byte1Table = ColorTables.model36Byte1;
                  byte2Table = ColorTables.model36Byte2;
                  byte3Table = ColorTables.model36Byte3;
                  break;
               case 37:
                  byte0Table = ColorTables.model37Byte0;
                  byte1Table = ColorTables.model37Byte1;
                  byte2Table = ColorTables.model37Byte2;
                  byte3Table = ColorTables.model37Byte3;
                  break;
               default:
                  break;
            }

            if (byte0Table == null) {
               // models without a palette keep index and tint as the value
               colorType = fallbackType;
               // The short index is widened with sign before the OR, and tint fills the upper 16
               // bits; index 7 with tint 50 gives 0x320007.
               colorValue = index | tint << 16;
            } else {
               // models 26 to 29 are indexed from zero, the others from one
               boolean zeroBased = model >= 26 && model <= 29;
               int position = zeroBased ? index : index - 1;
               byte low = 0;
               byte second = 0;
               byte third = 0;
               byte high = 100;
               // An index outside any table leaves the components at 0, 0, 0 and high at 100
               // rather than throwing.
               if (position >= 0 && position < byte0Table.length && position < byte1Table.length
                     && position < byte2Table.length && (byte3Table == null || position < byte3Table.length)) {
                  low = byte0Table[position];
                  second = byte1Table[position];
                  third = byte2Table[position];
                  if (byte3Table != null) {
                     high = byte3Table[position];
                  }
               }

               // Model 9 ignores the tint and packs the three table bytes as 0x00 third second low
               // with type 18.
               if (model == 9) {
                  colorType = 18;
                  colorValue = ((third & 0xff) << 8 | second & 0xff) << 8 | low & 0xff;
               } else if (model == 30 || model == 31 || model == 32) {
                  // blend the palette color towards white by the tint percentage
                  colorType = 5;
                  // Each component becomes (c * tint + (100 - tint) * 255) / 100, so tint 100
                  // keeps the color, tint 0 gives 255, and c = 0 with tint 50 gives 127.
                  int blend = (100 - tint) * 255;
                  int byte1Value = (second & 0xff) * tint + blend;
                  int byte0Value = tint * (low & 0xff) + blend;
                  colorValue = ((((third & 0xff) * tint + blend) / 100 & 0xff) << 8
                        | byte1Value / 100 & 0xff) << 8 | byte0Value / 100 & 0xff;
               } else {
                  // scale every component by the tint percentage
                  colorType = 2;
                  // All four bytes, including high, are multiplied by tint / 100 with integer
                  // division; low 200 at tint 50 becomes 100, and an out-of-range index with tint
                  // 80 leaves only the top byte, 80.
                  int byte0Value = (low & 0xff) * tint / 100;
                  int byte1Value = (second & 0xff) * tint / 100;
                  int byte2Value = (third & 0xff) * tint / 100;
                  colorValue = (((tint * (high & 0xff) / 100 & 0xff) << 8 | byte2Value & 0xff) << 8
                        | byte1Value & 0xff) << 8 | byte0Value & 0xff;
               }
            }
         } else if (colorType == 9) {
            // Type 9 uses its own layout: model, 4-byte seek, then a one-based index and an upper
            // short.
            model = this.readShort();
            this.source.seek(4L, 1);
            short index = this.readShort();
            short upper = this.readShort();
            byte[] byte0Table = null;
            byte[] byte1Table = null;
            byte[] byte2Table = null;
            switch (model) {
               case 12:
                  byte0Table = ColorTables.model12Byte0;
                  byte1Table = ColorTables.model12Byte1;
                  byte2Table = ColorTables.model12Byte2;
                  break;
               case 24:
                  byte0Table = ColorTables.model24Byte0;
                  byte1Table = ColorTables.model24Byte1;
                  byte2Table = ColorTables.model24Byte2;
                  break;
               case 33:
                  byte0Table = ColorTables.model33Byte0;
                  byte1Table = ColorTables.model33Byte1;
                  byte2Table = ColorTables.model33Byte2;
                  break;
               case 34:
                  byte0Table = ColorTables.model34Byte0;
                  byte1Table = ColorTables.model34Byte1;
                  byte2Table = ColorTables.model34Byte2;
                  break;
               default:
                  break;
            }

            if (byte0Table == null) {
               // Without a table the type stays 9 and upper fills bits 16 and up above the index.
               colorValue = upper << 16 | index;
            } else {
               if (index > 0 && index <= byte0Table.length && index <= byte1Table.length && index <= byte2Table.length) {
                  int position = index - 1;
                  colorValue = ((byte2Table[position] & 0xff) << 8 | byte1Table[position] & 0xff) << 8
                        | byte0Table[position] & 0xff;
               }

               // Type 18 is set whenever a table exists, even when an out-of-range index leaves
               // colorValue at 0.
               colorType = 18;
            }
         } else {
            // Any other type, including type 1 before version 1300, seeks 6 bytes and takes the
            // color as one int.
            this.source.seek(6L, 1);
            colorValue = this.readInt();
         }
      } else if (version >= 400) {
         colorType = this.readShort();
         short low = this.readShort();
         // the following shorts carry the second, third and highest byte in that order
         colorValue = (this.readShort() & 0xff | (this.readShort() & 0xff | (this.readShort() & 0xff) << 8) << 8) << 8 | low & 0xff;
         this.source.seek(6L, 1);
      } else {
         // The type is read as one unsigned byte, so it ranges 0..255.
         colorType = this.readByte() & 0xff;
         colorValue = this.readInt();
      }

      ColorStop colorStop = new ColorStop();
      colorStop.setType(colorType);
      colorStop.setValue(colorValue);
      return colorStop;
   }
}
