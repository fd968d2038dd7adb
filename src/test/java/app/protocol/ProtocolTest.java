/*
 * Tests of the generated protobuf message classes: round trips through bytes, merge rules, nested
 * messages, defaults for unset fields, an enum number with no constant, and how parsing treats
 * unknown fields and damaged input. Two helpers build raw byte arrays and Batch items, so tests
 * can mix built messages with hand-written bytes.
 */
package app.protocol;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.util.Arrays;

import org.junit.Test;

import com.google.protobuf.ByteString;
import com.google.protobuf.InvalidProtocolBufferException;

public class ProtocolTest {

    /**
     * Joins the arrays in order, so hand-written bytes can be placed before an encoded message.
     */
    static byte[] concat(byte[]... parts) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (byte[] part : parts) {
            out.write(part, 0, part.length);
        }
        return out.toByteArray();
    }

    static Batch.Item item(int revision, boolean located) {
        Batch.Item.Builder builder = Batch.Item.newBuilder().setRevision(revision).setPrefix(Prefix.UNKNOWN_PREFIX);
        // located sets location to the default Locator, and hasLocation is still true after
        // parsing even though that Locator has no fields set.
        return (located ? builder.setLocation(Locator.getDefaultInstance()) : builder).build();
    }

    @Test
    public void batchRoundTripAndMerge() throws Exception {
        Batch batch = Batch.newBuilder().setPriority(7).addItems(item(1, true)).addItems(item(2, false)).build();
        Batch parsed = Batch.parseFrom(batch.toByteArray());
        assertEquals(7, parsed.getPriority());
        assertEquals(2, parsed.getItemsCount());
        assertTrue(parsed.getItemsList().get(0).hasLocation());
        assertEquals(2, parsed.getItemsList().get(1).getRevision());
        // Item 2 never set a status, so it reads back as UNKNOWN_STATUS, the value an unset enum
        // field yields.
        assertEquals(Status.UNKNOWN_STATUS, parsed.getItemsList().get(1).getStatus());

        // a set field of the other message wins, an unset one keeps ours; lists concatenate
        Batch other = Batch.newBuilder().addItems(item(3, false)).build();
        // other leaves priority unset, so 7 stays, and its one item is appended after ours, giving
        // revisions 1, 2, 3.
        Batch merged = parsed.toBuilder().mergeFrom(other).build();
        assertEquals(7, merged.getPriority());
        assertEquals(Arrays.asList(1, 2, 3), Arrays.asList(merged.getItemsList().get(0).getRevision(),
                merged.getItemsList().get(1).getRevision(), merged.getItemsList().get(2).getRevision()));
        // parsed still has two items, so merging through toBuilder leaves the source message
        // unchanged.
        assertEquals(2, parsed.getItemsCount());
        // The item list of a built message cannot be modified.
        assertThrows(UnsupportedOperationException.class, () -> merged.getItemsList().add(item(4, false)));
    }

    @Test
    public void nestedMessagesRoundTrip() throws Exception {
        EntryList list = EntryList.newBuilder().setVersion(2)
                .addEntry(EntryList.Entry.newBuilder().setName("a").setRank(1).setStatus(Status.UNKNOWN_STATUS).build())
                .addEntry(EntryList.Entry.newBuilder().setName("b").setPrefix(Prefix.UNKNOWN_PREFIX).build()).build();
        byte[] listBytes = list.toByteArray();
        // Re-encoding the parsed list gives identical bytes, so both entries and their fields
        // survive.
        assertArrayEquals(listBytes, EntryList.parser().parseFrom(listBytes).toByteArray());

        // The hand-written bytes parse into a label with text hi, which then round-trips inside an
        // Envelope along with version 3.
        Label label = Label.parseFrom(ByteString.copyFrom(new byte[] {10, 2, 'h', 'i'}));
        Envelope envelope = Envelope.parseFrom(ByteString.copyFrom(Envelope.newBuilder().setVersion(3).setLabel(label).build().toByteArray()));
        assertEquals(3, envelope.getVersion());
        assertEquals("hi", envelope.getLabel().getText());

        byte[] keyValue = KeyValue.newBuilder().setKey("k").setValue(ByteString.copyFrom(new byte[] {1, 2})).build().toByteArray();
        // The hand-written bytes place label opt and the encoded KeyValue into LabeledOptions,
        // which is then nested in a Header and round-tripped.
        LabeledOptions options = LabeledOptions.parseFrom(ByteString.copyFrom(
                concat(new byte[] {10, 3, 'o', 'p', 't', 18, (byte) keyValue.length}, keyValue)));
        Header header = Header.parseFrom(ByteString.copyFrom(Header.newBuilder().setVersion(5).setMeta(options).build().toByteArray()));
        assertEquals(5, header.getVersion());
        assertEquals("opt", header.getMeta().getLabel());
        assertEquals("k", header.getMeta().getOptions().getKey());
        assertArrayEquals(new byte[] {1, 2}, header.getMeta().getOptions().getValue().toByteArray());

        // A key size of 32 and a negative value of -9 both come back unchanged.
        KeySizeParams sizes = KeySizeParams.parseFrom(ByteString.copyFrom(KeySizeParams.newBuilder().setKeySize(32).build().toByteArray()));
        assertEquals(32, sizes.getKeySize());
        IntValue value = IntValue.newBuilder().setValue(-9).build();
        assertEquals(-9, IntValue.parser().parseFrom(value.toByteArray()).getValue());
    }

    @Test
    public void unknownEnumNumberSurvivesRoundTrip() throws Exception {
        // minVersion 1, maxVersion 2, hash type 7 (no constant)
        HashParams format = HashParams.parser().parseFrom(new byte[] {8, 1, 16, 2, 24, 7});
        // The getter reports UNRECOGNIZED, yet the number itself is kept: after nesting in
        // KeyEnvelope, re-encoding gives the same bytes.
        assertEquals(HashType.UNRECOGNIZED, format.getHashType());
        KeyEnvelope envelope = KeyEnvelope.newBuilder().setVersion(4).setKeyParams(KeyParams.getDefaultInstance())
                .setKeyFormat(format).build();
        KeyEnvelope parsed = KeyEnvelope.parseFrom(ByteString.copyFrom(envelope.toByteArray()));
        assertEquals(4, parsed.getVersion());
        assertEquals(2, parsed.getKeyFormat().getMaxVersion());
        assertEquals(HashType.UNRECOGNIZED, parsed.getKeyFormat().getHashType());
        assertArrayEquals(envelope.toByteArray(), parsed.toByteArray());
    }

    @Test
    public void bytesFieldsDefaultsAndMerge() throws Exception {
        VersionedValue first = VersionedValue.newBuilder().setVersion(1).setValue(ByteString.copyFrom(new byte[] {5})).build();
        VersionedValue parsed = VersionedValue.parseFrom(ByteString.copyFrom(first.toByteArray()));
        assertArrayEquals(new byte[] {5}, parsed.getValue().toByteArray());
        // The merge source sets only version, so version 1 becomes 2, and value {5} stays because
        // an empty bytes field counts as unset.
        VersionedValue merged = parsed.toBuilder().mergeFrom(VersionedValue.newBuilder().setVersion(2).build()).build();
        assertEquals(2, merged.getVersion());
        assertArrayEquals(new byte[] {5}, merged.getValue().toByteArray());

        // A message with nothing set encodes to zero bytes.
        assertEquals(0, VersionedConfig.newBuilder().build().toByteArray().length);
        VersionedConfig config = VersionedConfig.parseFrom(ByteString.EMPTY);
        // Parsing empty input gives the shared default instance for an unset message field and
        // ByteString.EMPTY for an unset bytes field.
        assertSame(HashConfig.getDefaultInstance(), config.getConfig());
        assertSame(ByteString.EMPTY, config.getPayload());
        // An absent key size reads as 0.
        assertEquals(0, SizedConfig.parseFrom(ByteString.EMPTY).getKeySize());
    }

    @Test
    public void unknownFieldsSkippedAndTruncationRefused() throws Exception {
        byte[] batch = Batch.newBuilder().setPriority(3).addItems(item(9, true)).build().toByteArray();
        // field 15 varint and field 14 string come before the known fields
        Batch parsed = Batch.parseFrom(concat(new byte[] {120, 1, 114, 2, 'x', 'y'}, batch));
        // The unknown fields are skipped, and the known priority and item still parse.
        assertEquals(3, parsed.getPriority());
        assertEquals(9, parsed.getItemsList().get(0).getRevision());

        // Dropping the last byte ends the message mid-field, so parsing throws instead of
        // returning a partial Batch.
        assertThrows(InvalidProtocolBufferException.class, () -> Batch.parseFrom(Arrays.copyOf(batch, batch.length - 1)));
        // priority 5, then a stray end-group before priority 7
        assertThrows(InvalidProtocolBufferException.class, () -> Batch.parseFrom(new byte[] {8, 5, 0x0C, 8, 7}));
    }
}
