// Stand-in for Minecraft's FriendlyByteBuf: only what this mod calls.
// Every ByteBuf method hands on to the wrapped buffer; the Minecraft methods write VarInts,
// strings, UUIDs, block positions and NBT on top of it.
package net.minecraft.network;

import io.netty.buffer.ByteBuf;
import java.nio.charset.StandardCharsets;
import java.util.UUID;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.ByteArrayTag;
import net.minecraft.nbt.ByteTag;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.DoubleTag;
import net.minecraft.nbt.FloatTag;
import net.minecraft.nbt.IntArrayTag;
import net.minecraft.nbt.IntTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.LongArrayTag;
import net.minecraft.nbt.LongTag;
import net.minecraft.nbt.NumericTag;
import net.minecraft.nbt.ShortTag;
import net.minecraft.nbt.StringTag;
import net.minecraft.nbt.Tag;
import net.minecraft.resources.ResourceLocation;

public class FriendlyByteBuf extends ByteBuf {
    private final ByteBuf source;

    public FriendlyByteBuf(ByteBuf source) {
        this.source = source;
    }

    public FriendlyByteBuf m_130130_(int value) { // writeVarInt
        while ((value & -128) != 0) {
            writeByte(value & 127 | 128);
            value >>>= 7;
        }
        writeByte(value);
        return this;
    }

    public int m_130242_() { // readVarInt
        int value = 0;
        int shift = 0;
        byte b;
        do {
            b = readByte();
            value |= (b & 127) << shift;
            shift += 7;
            if (shift > 35) throw new RuntimeException("VarInt too big");
        } while ((b & 128) == 128);
        return value;
    }

    public FriendlyByteBuf m_130103_(long value) { // writeVarLong
        while ((value & -128L) != 0L) {
            writeByte((int) (value & 127L) | 128);
            value >>>= 7;
        }
        writeByte((int) value);
        return this;
    }

    public long m_130258_() { // readVarLong
        long value = 0L;
        int shift = 0;
        byte b;
        do {
            b = readByte();
            value |= (long) (b & 127) << shift;
            shift += 7;
            if (shift > 70) throw new RuntimeException("VarLong too big");
        } while ((b & 128) == 128);
        return value;
    }

    /**
     * No limit is checked here. Minecraft's writeUtf refuses more than 32767 characters, or more
     * than three bytes per allowed character once encoded, so text of 40000 characters is written
     * here but fails there.
     */
    public FriendlyByteBuf m_130070_(String text) { // writeUtf
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        m_130130_(bytes.length);
        writeBytes(bytes);
        return this;
    }

    public String m_130277_() { // readUtf
        return m_130136_(32767);
    }

    /**
     * Only the byte count is checked here, against maxLength * 3 (98301 for 32767), and a
     * RuntimeException is thrown. Minecraft also rejects a decoded string longer than maxLength
     * characters, with a DecoderException, so 40000 ASCII bytes pass here but not there.
     */
    public String m_130136_(int maxLength) { // readUtf
        int length = m_130242_();
        if (length < 0 || length > maxLength * 3) throw new RuntimeException("The received string length is invalid: " + length);
        byte[] bytes = new byte[length];
        readBytes(bytes);
        return new String(bytes, StandardCharsets.UTF_8);
    }

    public FriendlyByteBuf m_130085_(ResourceLocation location) { // writeResourceLocation
        return m_130070_(location.toString());
    }

    public ResourceLocation m_130281_() { // readResourceLocation
        return new ResourceLocation(m_130136_(32767));
    }

    public FriendlyByteBuf m_130077_(UUID uuid) { // writeUUID
        writeLong(uuid.getMostSignificantBits());
        writeLong(uuid.getLeastSignificantBits());
        return this;
    }

    public UUID m_130259_() { // readUUID
        return new UUID(readLong(), readLong());
    }

    public FriendlyByteBuf m_130064_(BlockPos pos) { // writeBlockPos
        writeLong(pos.m_121878_());
        return this;
    }

    public BlockPos m_130135_() { // readBlockPos
        return BlockPos.m_122022_(readLong());
    }

    public FriendlyByteBuf m_130068_(Enum<?> value) { // writeEnum
        return m_130130_(value.ordinal());
    }

    public <T extends Enum<T>> T m_130066_(Class<T> type) { // readEnum
        return type.getEnumConstants()[m_130242_()];
    }

    public FriendlyByteBuf m_130079_(CompoundTag tag) { // writeNbt
        if (tag == null) {
            writeByte(Tag.TAG_END);
        } else {
            writeByte(Tag.TAG_COMPOUND);
            writeTag(tag);
        }
        return this;
    }

    public CompoundTag m_130260_() { // readNbt
        byte type = readByte();
        if (type == Tag.TAG_END) return null;
        Tag tag = readTag(type);
        // A root that is not a compound gives null in this stub, while Minecraft's readNbt throws.
        return tag instanceof CompoundTag c ? c : null;
    }

    private void writeTag(Tag tag) {
        switch (tag.m_7060_()) {
            case Tag.TAG_BYTE -> writeByte(((NumericTag) tag).m_7063_());
            case Tag.TAG_SHORT -> writeShort(((NumericTag) tag).m_7053_());
            case Tag.TAG_INT -> writeInt(((NumericTag) tag).m_7047_());
            case Tag.TAG_LONG -> writeLong(((NumericTag) tag).m_7046_());
            case Tag.TAG_FLOAT -> writeFloat(((NumericTag) tag).m_7057_());
            case Tag.TAG_DOUBLE -> writeDouble(((NumericTag) tag).m_7061_());
            // NBT strings here go through m_130070_, with a VarInt length and standard UTF-8, so
            // abc becomes 03 61 62 63. Minecraft's NBT writes a two-byte length and Java's
            // modified UTF-8, 00 03 61 62 63, so these bytes do not match the game's.
            case Tag.TAG_STRING -> m_130070_(tag.m_7916_());
            case Tag.TAG_BYTE_ARRAY -> {
                byte[] a = ((ByteArrayTag) tag).m_128227_();
                writeInt(a.length);
                writeBytes(a);
            }
            case Tag.TAG_INT_ARRAY -> {
                int[] a = ((IntArrayTag) tag).m_128648_();
                writeInt(a.length);
                for (int i : a) writeInt(i);
            }
            case Tag.TAG_LONG_ARRAY -> {
                long[] a = ((LongArrayTag) tag).m_128851_();
                writeInt(a.length);
                for (long l : a) writeLong(l);
            }
            case Tag.TAG_LIST -> {
                ListTag list = (ListTag) tag;
                writeByte(list.m_7264_());
                writeInt(list.size());
                for (Tag t : list) writeTag(t);
            }
            case Tag.TAG_COMPOUND -> {
                CompoundTag c = (CompoundTag) tag;
                for (String key : c.m_128431_()) {
                    Tag t = c.m_128423_(key);
                    writeByte(t.m_7060_());
                    // Keys take the same VarInt-length form as string values, not the two-byte
                    // length of Minecraft's NBT.
                    m_130070_(key);
                    writeTag(t);
                }
                writeByte(Tag.TAG_END);
            }
            default -> throw new IllegalArgumentException("Unknown tag type " + tag.m_7060_());
        }
    }

    /**
     * No size or depth limit applies while reading here, and array lengths taken from the stream
     * are allocated at once. Minecraft's NBT reader caps both the total bytes read and the nesting
     * depth.
     */
    private Tag readTag(byte type) {
        switch (type) {
            case Tag.TAG_BYTE:
                return ByteTag.m_128266_(readByte());
            case Tag.TAG_SHORT:
                return ShortTag.m_129258_(readShort());
            case Tag.TAG_INT:
                return IntTag.m_128679_(readInt());
            case Tag.TAG_LONG:
                return LongTag.m_128882_(readLong());
            case Tag.TAG_FLOAT:
                return FloatTag.m_128566_(readFloat());
            case Tag.TAG_DOUBLE:
                return DoubleTag.m_128500_(readDouble());
            case Tag.TAG_STRING:
                return StringTag.m_129297_(m_130136_(32767));
            case Tag.TAG_BYTE_ARRAY: {
                byte[] a = new byte[readInt()];
                readBytes(a);
                return new ByteArrayTag(a);
            }
            case Tag.TAG_INT_ARRAY: {
                int[] a = new int[readInt()];
                for (int i = 0; i < a.length; i++) a[i] = readInt();
                return new IntArrayTag(a);
            }
            case Tag.TAG_LONG_ARRAY: {
                long[] a = new long[readInt()];
                for (int i = 0; i < a.length; i++) a[i] = readLong();
                return new LongArrayTag(a);
            }
            case Tag.TAG_LIST: {
                byte elementType = readByte();
                int size = readInt();
                // The element type read above is not stored: a list read with no elements reports
                // TAG_END. Minecraft's reader gives the empty list the stored element type.
                ListTag list = new ListTag();
                for (int i = 0; i < size; i++) list.add(readTag(elementType));
                return list;
            }
            case Tag.TAG_COMPOUND: {
                CompoundTag c = new CompoundTag();
                byte t;
                while ((t = readByte()) != Tag.TAG_END) {
                    String key = m_130136_(32767);
                    c.m_128365_(key, readTag(t));
                }
                return c;
            }
            default:
                throw new IllegalArgumentException("Unknown tag type " + type);
        }
    }

    // ---- ByteBuf, handed on to the wrapped buffer ----

    @Override
    public boolean equals(java.lang.Object p0) {
        return source.equals(p0);
    }

    @Override
    public java.lang.String toString(int p0, int p1, java.nio.charset.Charset p2) {
        return source.toString(p0, p1, p2);
    }

    @Override
    public java.lang.String toString(java.nio.charset.Charset p0) {
        return source.toString(p0);
    }

    @Override
    public java.lang.String toString() {
        return source.toString();
    }

    @Override
    public int hashCode() {
        return source.hashCode();
    }

    @Override
    public int compareTo(ByteBuf p0) {
        return source.compareTo(p0);
    }

    @Override
    public int indexOf(int p0, int p1, byte p2) {
        return source.indexOf(p0, p1, p2);
    }

    @Override
    public boolean getBoolean(int p0) {
        return source.getBoolean(p0);
    }

    @Override
    public byte getByte(int p0) {
        return source.getByte(p0);
    }

    @Override
    public short getShort(int p0) {
        return source.getShort(p0);
    }

    @Override
    public char getChar(int p0) {
        return source.getChar(p0);
    }

    @Override
    public int getInt(int p0) {
        return source.getInt(p0);
    }

    @Override
    public long getLong(int p0) {
        return source.getLong(p0);
    }

    @Override
    public float getFloat(int p0) {
        return source.getFloat(p0);
    }

    @Override
    public double getDouble(int p0) {
        return source.getDouble(p0);
    }

    /**
     * Like every method here whose return type is FriendlyByteBuf, this hands back the wrapper.
     * Minecraft's FriendlyByteBuf returns what the wrapped buffer returns, so chained calls there
     * go on with the inner buffer, without the Minecraft methods.
     */
    @Override
    public FriendlyByteBuf clear() {
        source.clear();
        return this;
    }

    @Override
    public FriendlyByteBuf getBytes(int p0, ByteBuf p1, int p2) {
        source.getBytes(p0, p1, p2);
        return this;
    }

    @Override
    public FriendlyByteBuf getBytes(int p0, ByteBuf p1, int p2, int p3) {
        source.getBytes(p0, p1, p2, p3);
        return this;
    }

    @Override
    public FriendlyByteBuf getBytes(int p0, ByteBuf p1) {
        source.getBytes(p0, p1);
        return this;
    }

    @Override
    public int getBytes(int p0, java.nio.channels.FileChannel p1, long p2, int p3) throws java.io.IOException {
        return source.getBytes(p0, p1, p2, p3);
    }

    @Override
    public int getBytes(int p0, java.nio.channels.GatheringByteChannel p1, int p2) throws java.io.IOException {
        return source.getBytes(p0, p1, p2);
    }

    @Override
    public FriendlyByteBuf getBytes(int p0, java.io.OutputStream p1, int p2) throws java.io.IOException {
        source.getBytes(p0, p1, p2);
        return this;
    }

    @Override
    public FriendlyByteBuf getBytes(int p0, java.nio.ByteBuffer p1) {
        source.getBytes(p0, p1);
        return this;
    }

    @Override
    public FriendlyByteBuf getBytes(int p0, byte[] p1, int p2, int p3) {
        source.getBytes(p0, p1, p2, p3);
        return this;
    }

    @Override
    public FriendlyByteBuf getBytes(int p0, byte[] p1) {
        source.getBytes(p0, p1);
        return this;
    }

    @Override
    public boolean isDirect() {
        return source.isDirect();
    }

    @Override
    public boolean hasArray() {
        return source.hasArray();
    }

    @Override
    public byte[] array() {
        return source.array();
    }

    @Override
    public int arrayOffset() {
        return source.arrayOffset();
    }

    @Override
    public FriendlyByteBuf writeInt(int p0) {
        source.writeInt(p0);
        return this;
    }

    @Override
    public int readInt() {
        return source.readInt();
    }

    @Override
    public FriendlyByteBuf setBoolean(int p0, boolean p1) {
        source.setBoolean(p0, p1);
        return this;
    }

    @Override
    public FriendlyByteBuf setByte(int p0, int p1) {
        source.setByte(p0, p1);
        return this;
    }

    @Override
    public FriendlyByteBuf setChar(int p0, int p1) {
        source.setChar(p0, p1);
        return this;
    }

    @Override
    public FriendlyByteBuf setShort(int p0, int p1) {
        source.setShort(p0, p1);
        return this;
    }

    @Override
    public FriendlyByteBuf setInt(int p0, int p1) {
        source.setInt(p0, p1);
        return this;
    }

    @Override
    public FriendlyByteBuf setLong(int p0, long p1) {
        source.setLong(p0, p1);
        return this;
    }

    @Override
    public FriendlyByteBuf setFloat(int p0, float p1) {
        source.setFloat(p0, p1);
        return this;
    }

    @Override
    public FriendlyByteBuf setDouble(int p0, double p1) {
        source.setDouble(p0, p1);
        return this;
    }

    @Override
    public ByteBuf copy() {
        return source.copy();
    }

    @Override
    public ByteBuf copy(int p0, int p1) {
        return source.copy(p0, p1);
    }

    @Override
    public ByteBuf unwrap() {
        return source.unwrap();
    }

    @Override
    public FriendlyByteBuf capacity(int p0) {
        source.capacity(p0);
        return this;
    }

    @Override
    public int capacity() {
        return source.capacity();
    }

    @Override
    public boolean isReadOnly() {
        return source.isReadOnly();
    }

    @Override
    public ByteBuf slice() {
        return source.slice();
    }

    @Override
    public ByteBuf slice(int p0, int p1) {
        return source.slice(p0, p1);
    }

    @Override
    public ByteBuf duplicate() {
        return source.duplicate();
    }

    @Override
    public ByteBuf order(java.nio.ByteOrder p0) {
        return source.order(p0);
    }

    @Override
    public java.nio.ByteOrder order() {
        return source.order();
    }

    @Override
    public ByteBuf readBytes(int p0) {
        return source.readBytes(p0);
    }

    @Override
    public FriendlyByteBuf readBytes(ByteBuf p0) {
        source.readBytes(p0);
        return this;
    }

    @Override
    public FriendlyByteBuf readBytes(ByteBuf p0, int p1, int p2) {
        source.readBytes(p0, p1, p2);
        return this;
    }

    @Override
    public FriendlyByteBuf readBytes(byte[] p0) {
        source.readBytes(p0);
        return this;
    }

    @Override
    public FriendlyByteBuf readBytes(byte[] p0, int p1, int p2) {
        source.readBytes(p0, p1, p2);
        return this;
    }

    @Override
    public FriendlyByteBuf readBytes(java.nio.ByteBuffer p0) {
        source.readBytes(p0);
        return this;
    }

    @Override
    public FriendlyByteBuf readBytes(ByteBuf p0, int p1) {
        source.readBytes(p0, p1);
        return this;
    }

    @Override
    public int readBytes(java.nio.channels.GatheringByteChannel p0, int p1) throws java.io.IOException {
        return source.readBytes(p0, p1);
    }

    @Override
    public FriendlyByteBuf readBytes(java.io.OutputStream p0, int p1) throws java.io.IOException {
        source.readBytes(p0, p1);
        return this;
    }

    @Override
    public int readBytes(java.nio.channels.FileChannel p0, long p1, int p2) throws java.io.IOException {
        return source.readBytes(p0, p1, p2);
    }

    @Override
    public FriendlyByteBuf writeBytes(byte[] p0, int p1, int p2) {
        source.writeBytes(p0, p1, p2);
        return this;
    }

    @Override
    public FriendlyByteBuf writeBytes(java.nio.ByteBuffer p0) {
        source.writeBytes(p0);
        return this;
    }

    @Override
    public int writeBytes(java.io.InputStream p0, int p1) throws java.io.IOException {
        return source.writeBytes(p0, p1);
    }

    @Override
    public int writeBytes(java.nio.channels.FileChannel p0, long p1, int p2) throws java.io.IOException {
        return source.writeBytes(p0, p1, p2);
    }

    @Override
    public int writeBytes(java.nio.channels.ScatteringByteChannel p0, int p1) throws java.io.IOException {
        return source.writeBytes(p0, p1);
    }

    @Override
    public FriendlyByteBuf writeBytes(ByteBuf p0) {
        source.writeBytes(p0);
        return this;
    }

    @Override
    public FriendlyByteBuf writeBytes(ByteBuf p0, int p1) {
        source.writeBytes(p0, p1);
        return this;
    }

    @Override
    public FriendlyByteBuf writeBytes(ByteBuf p0, int p1, int p2) {
        source.writeBytes(p0, p1, p2);
        return this;
    }

    @Override
    public FriendlyByteBuf writeBytes(byte[] p0) {
        source.writeBytes(p0);
        return this;
    }

    @Override
    public FriendlyByteBuf writeChar(int p0) {
        source.writeChar(p0);
        return this;
    }

    @Override
    public char readChar() {
        return source.readChar();
    }

    @Override
    public FriendlyByteBuf writeFloat(float p0) {
        source.writeFloat(p0);
        return this;
    }

    @Override
    public float readFloat() {
        return source.readFloat();
    }

    @Override
    public FriendlyByteBuf skipBytes(int p0) {
        source.skipBytes(p0);
        return this;
    }

    @Override
    public boolean readBoolean() {
        return source.readBoolean();
    }

    @Override
    public byte readByte() {
        return source.readByte();
    }

    @Override
    public short readUnsignedByte() {
        return source.readUnsignedByte();
    }

    @Override
    public short readShort() {
        return source.readShort();
    }

    @Override
    public int readUnsignedShort() {
        return source.readUnsignedShort();
    }

    @Override
    public long readLong() {
        return source.readLong();
    }

    @Override
    public double readDouble() {
        return source.readDouble();
    }

    @Override
    public FriendlyByteBuf writeBoolean(boolean p0) {
        source.writeBoolean(p0);
        return this;
    }

    @Override
    public FriendlyByteBuf writeByte(int p0) {
        source.writeByte(p0);
        return this;
    }

    @Override
    public FriendlyByteBuf writeShort(int p0) {
        source.writeShort(p0);
        return this;
    }

    @Override
    public FriendlyByteBuf writeLong(long p0) {
        source.writeLong(p0);
        return this;
    }

    @Override
    public FriendlyByteBuf writeDouble(double p0) {
        source.writeDouble(p0);
        return this;
    }

    @Override
    public java.lang.String readString(int p0, java.nio.charset.Charset p1) {
        return source.readString(p0, p1);
    }

    @Override
    public boolean isReadable(int p0) {
        return source.isReadable(p0);
    }

    @Override
    public boolean isReadable() {
        return source.isReadable();
    }

    @Override
    public boolean isWritable() {
        return source.isWritable();
    }

    @Override
    public boolean isWritable(int p0) {
        return source.isWritable(p0);
    }

    @Override
    public FriendlyByteBuf setIndex(int p0, int p1) {
        source.setIndex(p0, p1);
        return this;
    }

    @Override
    public int maxCapacity() {
        return source.maxCapacity();
    }

    @Override
    public io.netty.buffer.ByteBufAllocator alloc() {
        return source.alloc();
    }

    @Override
    public ByteBuf asReadOnly() {
        return source.asReadOnly();
    }

    @Override
    public int readerIndex() {
        return source.readerIndex();
    }

    @Override
    public FriendlyByteBuf readerIndex(int p0) {
        source.readerIndex(p0);
        return this;
    }

    @Override
    public int writerIndex() {
        return source.writerIndex();
    }

    @Override
    public FriendlyByteBuf writerIndex(int p0) {
        source.writerIndex(p0);
        return this;
    }

    @Override
    public int readableBytes() {
        return source.readableBytes();
    }

    @Override
    public int writableBytes() {
        return source.writableBytes();
    }

    @Override
    public int maxWritableBytes() {
        return source.maxWritableBytes();
    }

    @Override
    public int maxFastWritableBytes() {
        return source.maxFastWritableBytes();
    }

    @Override
    public FriendlyByteBuf markReaderIndex() {
        source.markReaderIndex();
        return this;
    }

    @Override
    public FriendlyByteBuf resetReaderIndex() {
        source.resetReaderIndex();
        return this;
    }

    @Override
    public FriendlyByteBuf markWriterIndex() {
        source.markWriterIndex();
        return this;
    }

    @Override
    public FriendlyByteBuf resetWriterIndex() {
        source.resetWriterIndex();
        return this;
    }

    @Override
    public FriendlyByteBuf discardReadBytes() {
        source.discardReadBytes();
        return this;
    }

    @Override
    public FriendlyByteBuf discardSomeReadBytes() {
        source.discardSomeReadBytes();
        return this;
    }

    @Override
    public FriendlyByteBuf ensureWritable(int p0) {
        source.ensureWritable(p0);
        return this;
    }

    @Override
    public int ensureWritable(int p0, boolean p1) {
        return source.ensureWritable(p0, p1);
    }

    @Override
    public short getUnsignedByte(int p0) {
        return source.getUnsignedByte(p0);
    }

    @Override
    public short getShortLE(int p0) {
        return source.getShortLE(p0);
    }

    @Override
    public int getUnsignedShort(int p0) {
        return source.getUnsignedShort(p0);
    }

    @Override
    public int getUnsignedShortLE(int p0) {
        return source.getUnsignedShortLE(p0);
    }

    @Override
    public int getMedium(int p0) {
        return source.getMedium(p0);
    }

    @Override
    public int getMediumLE(int p0) {
        return source.getMediumLE(p0);
    }

    @Override
    public int getUnsignedMedium(int p0) {
        return source.getUnsignedMedium(p0);
    }

    @Override
    public int getUnsignedMediumLE(int p0) {
        return source.getUnsignedMediumLE(p0);
    }

    @Override
    public int getIntLE(int p0) {
        return source.getIntLE(p0);
    }

    @Override
    public long getUnsignedInt(int p0) {
        return source.getUnsignedInt(p0);
    }

    @Override
    public long getUnsignedIntLE(int p0) {
        return source.getUnsignedIntLE(p0);
    }

    @Override
    public long getLongLE(int p0) {
        return source.getLongLE(p0);
    }

    @Override
    public float getFloatLE(int p0) {
        return source.getFloatLE(p0);
    }

    @Override
    public double getDoubleLE(int p0) {
        return source.getDoubleLE(p0);
    }

    @Override
    public java.lang.CharSequence getCharSequence(int p0, int p1, java.nio.charset.Charset p2) {
        return source.getCharSequence(p0, p1, p2);
    }

    @Override
    public FriendlyByteBuf setShortLE(int p0, int p1) {
        source.setShortLE(p0, p1);
        return this;
    }

    @Override
    public FriendlyByteBuf setMedium(int p0, int p1) {
        source.setMedium(p0, p1);
        return this;
    }

    @Override
    public FriendlyByteBuf setMediumLE(int p0, int p1) {
        source.setMediumLE(p0, p1);
        return this;
    }

    @Override
    public FriendlyByteBuf setIntLE(int p0, int p1) {
        source.setIntLE(p0, p1);
        return this;
    }

    @Override
    public FriendlyByteBuf setLongLE(int p0, long p1) {
        source.setLongLE(p0, p1);
        return this;
    }

    @Override
    public FriendlyByteBuf setFloatLE(int p0, float p1) {
        source.setFloatLE(p0, p1);
        return this;
    }

    @Override
    public FriendlyByteBuf setDoubleLE(int p0, double p1) {
        source.setDoubleLE(p0, p1);
        return this;
    }

    @Override
    public FriendlyByteBuf setBytes(int p0, byte[] p1, int p2, int p3) {
        source.setBytes(p0, p1, p2, p3);
        return this;
    }

    @Override
    public FriendlyByteBuf setBytes(int p0, java.nio.ByteBuffer p1) {
        source.setBytes(p0, p1);
        return this;
    }

    @Override
    public FriendlyByteBuf setBytes(int p0, ByteBuf p1, int p2, int p3) {
        source.setBytes(p0, p1, p2, p3);
        return this;
    }

    @Override
    public FriendlyByteBuf setBytes(int p0, ByteBuf p1, int p2) {
        source.setBytes(p0, p1, p2);
        return this;
    }

    @Override
    public FriendlyByteBuf setBytes(int p0, ByteBuf p1) {
        source.setBytes(p0, p1);
        return this;
    }

    @Override
    public int setBytes(int p0, java.nio.channels.FileChannel p1, long p2, int p3) throws java.io.IOException {
        return source.setBytes(p0, p1, p2, p3);
    }

    @Override
    public FriendlyByteBuf setBytes(int p0, byte[] p1) {
        source.setBytes(p0, p1);
        return this;
    }

    @Override
    public int setBytes(int p0, java.io.InputStream p1, int p2) throws java.io.IOException {
        return source.setBytes(p0, p1, p2);
    }

    @Override
    public int setBytes(int p0, java.nio.channels.ScatteringByteChannel p1, int p2) throws java.io.IOException {
        return source.setBytes(p0, p1, p2);
    }

    @Override
    public FriendlyByteBuf setZero(int p0, int p1) {
        source.setZero(p0, p1);
        return this;
    }

    @Override
    public int setCharSequence(int p0, java.lang.CharSequence p1, java.nio.charset.Charset p2) {
        return source.setCharSequence(p0, p1, p2);
    }

    @Override
    public short readShortLE() {
        return source.readShortLE();
    }

    @Override
    public int readUnsignedShortLE() {
        return source.readUnsignedShortLE();
    }

    @Override
    public int readMedium() {
        return source.readMedium();
    }

    @Override
    public int readMediumLE() {
        return source.readMediumLE();
    }

    @Override
    public int readUnsignedMedium() {
        return source.readUnsignedMedium();
    }

    @Override
    public int readUnsignedMediumLE() {
        return source.readUnsignedMediumLE();
    }

    @Override
    public int readIntLE() {
        return source.readIntLE();
    }

    @Override
    public long readUnsignedInt() {
        return source.readUnsignedInt();
    }

    @Override
    public long readUnsignedIntLE() {
        return source.readUnsignedIntLE();
    }

    @Override
    public long readLongLE() {
        return source.readLongLE();
    }

    @Override
    public float readFloatLE() {
        return source.readFloatLE();
    }

    @Override
    public double readDoubleLE() {
        return source.readDoubleLE();
    }

    @Override
    public ByteBuf readSlice(int p0) {
        return source.readSlice(p0);
    }

    @Override
    public ByteBuf readRetainedSlice(int p0) {
        return source.readRetainedSlice(p0);
    }

    @Override
    public java.lang.CharSequence readCharSequence(int p0, java.nio.charset.Charset p1) {
        return source.readCharSequence(p0, p1);
    }

    @Override
    public FriendlyByteBuf writeShortLE(int p0) {
        source.writeShortLE(p0);
        return this;
    }

    @Override
    public FriendlyByteBuf writeMedium(int p0) {
        source.writeMedium(p0);
        return this;
    }

    @Override
    public FriendlyByteBuf writeMediumLE(int p0) {
        source.writeMediumLE(p0);
        return this;
    }

    @Override
    public FriendlyByteBuf writeIntLE(int p0) {
        source.writeIntLE(p0);
        return this;
    }

    @Override
    public FriendlyByteBuf writeLongLE(long p0) {
        source.writeLongLE(p0);
        return this;
    }

    @Override
    public FriendlyByteBuf writeFloatLE(float p0) {
        source.writeFloatLE(p0);
        return this;
    }

    @Override
    public FriendlyByteBuf writeDoubleLE(double p0) {
        source.writeDoubleLE(p0);
        return this;
    }

    @Override
    public FriendlyByteBuf writeZero(int p0) {
        source.writeZero(p0);
        return this;
    }

    @Override
    public int writeCharSequence(java.lang.CharSequence p0, java.nio.charset.Charset p1) {
        return source.writeCharSequence(p0, p1);
    }

    @Override
    public int bytesBefore(byte p0) {
        return source.bytesBefore(p0);
    }

    @Override
    public int bytesBefore(int p0, byte p1) {
        return source.bytesBefore(p0, p1);
    }

    @Override
    public int bytesBefore(int p0, int p1, byte p2) {
        return source.bytesBefore(p0, p1, p2);
    }

    @Override
    public int forEachByte(int p0, int p1, io.netty.util.ByteProcessor p2) {
        return source.forEachByte(p0, p1, p2);
    }

    @Override
    public int forEachByte(io.netty.util.ByteProcessor p0) {
        return source.forEachByte(p0);
    }

    @Override
    public int forEachByteDesc(io.netty.util.ByteProcessor p0) {
        return source.forEachByteDesc(p0);
    }

    @Override
    public int forEachByteDesc(int p0, int p1, io.netty.util.ByteProcessor p2) {
        return source.forEachByteDesc(p0, p1, p2);
    }

    @Override
    public ByteBuf retainedSlice(int p0, int p1) {
        return source.retainedSlice(p0, p1);
    }

    @Override
    public ByteBuf retainedSlice() {
        return source.retainedSlice();
    }

    @Override
    public ByteBuf retainedDuplicate() {
        return source.retainedDuplicate();
    }

    @Override
    public int nioBufferCount() {
        return source.nioBufferCount();
    }

    @Override
    public java.nio.ByteBuffer nioBuffer(int p0, int p1) {
        return source.nioBuffer(p0, p1);
    }

    @Override
    public java.nio.ByteBuffer nioBuffer() {
        return source.nioBuffer();
    }

    @Override
    public java.nio.ByteBuffer internalNioBuffer(int p0, int p1) {
        return source.internalNioBuffer(p0, p1);
    }

    @Override
    public java.nio.ByteBuffer[] nioBuffers(int p0, int p1) {
        return source.nioBuffers(p0, p1);
    }

    @Override
    public java.nio.ByteBuffer[] nioBuffers() {
        return source.nioBuffers();
    }

    @Override
    public boolean hasMemoryAddress() {
        return source.hasMemoryAddress();
    }

    @Override
    public long memoryAddress() {
        return source.memoryAddress();
    }

    @Override
    public boolean isContiguous() {
        return source.isContiguous();
    }

    @Override
    public FriendlyByteBuf asByteBuf() {
        source.asByteBuf();
        return this;
    }

    @Override
    public FriendlyByteBuf retain() {
        source.retain();
        return this;
    }

    @Override
    public FriendlyByteBuf retain(int p0) {
        source.retain(p0);
        return this;
    }

    @Override
    public FriendlyByteBuf touch(java.lang.Object p0) {
        source.touch(p0);
        return this;
    }

    @Override
    public FriendlyByteBuf touch() {
        source.touch();
        return this;
    }

    @Override
    public boolean release(int p0) {
        return source.release(p0);
    }

    @Override
    public boolean release() {
        return source.release();
    }

    @Override
    public int refCnt() {
        return source.refCnt();
    }
}
