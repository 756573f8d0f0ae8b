package com.dralalin.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.dralalin.bean.BankCardMagneticInfo;

import org.junit.Test;

import java.util.Map;

/** The reader's reply formats: NewTLVUtils' field list and MessageDataUtil's frames. */
public class ParsingTest {
	private static final String PASS = "11111111";

	/** A reply frame as the reader sends it: status and data (hex), framed and encrypted. */
	private static byte[] frame(String hex) {
		return OperationUtils.generate(hex, PASS);
	}

	@Test
	public void tlvFields() {
		Map<String, String> map = NewTLVUtils.parseReturnMessage("02 04 36 32 31 37 14 00 55 03 9f 26 08 ");
		assertEquals("6217", NewTLVUtils.getStringFromHex(map.get("cardNum")));
		assertTrue(map.containsKey("expireDate"));
		assertNull(map.get("expireDate")); // an empty field has no value
		assertEquals("9f 26 08", map.get("data55"));
		// a length past the end stops the parse there
		map = NewTLVUtils.parseReturnMessage("02 04 36 32 31 37 55 09 9f 26");
		assertEquals(1, map.size());
		assertTrue(NewTLVUtils.parseReturnMessage("02 05 36 32").isEmpty());
	}

	@Test
	public void frames() {
		byte[] message = MessageDataUtil.getReviceMessage(frame("00 41 42"), PASS);
		assertEquals("00", MessageDataUtil.getStatusWord(message));
		assertArrayEquals("AB".getBytes(), MessageDataUtil.getMessageInfo(message));
		assertEquals(0, MessageDataUtil.getMessageInfo(new byte[] { 0, 9, 0 }).length);
		byte[] bad = frame("00 41 42");
		bad[bad.length - 1] ^= 1;
		assertFalse(MessageDataUtil.effectData(bad));
		assertNull(MessageDataUtil.getReviceMessage(bad, PASS));
		assertNull(MessageDataUtil.getReviceMessage(new byte[] { 0, 20, 20 }, PASS)); // shorter than its length
	}

	@Test
	public void keypadInput() {
		assertEquals("123456", MessageDataUtil.getInput(frame("00 06 31 32 33 34 35 36"), PASS));
		assertEquals("", MessageDataUtil.getInput(frame("00 00"), PASS));
		assertEquals("cancel", MessageDataUtil.getInput(frame("ff"), PASS));
		assertNull(MessageDataUtil.getInput(frame("00 09 31"), PASS)); // count past the data
	}

	@Test
	public void magneticTracks() {
		BankCardMagneticInfo info = MessageDataUtil.getCardMangeticInfo(frame("00 60 3b 31 32 3d 33 3f 3b 39 39 3f"), PASS);
		assertEquals("12=3", new String(info.getTwo()));
		assertEquals("99", new String(info.getThree()));
		assertNull(MessageDataUtil.getCardMangeticInfo(frame("00 00"), PASS)); // no track
		assertNull(MessageDataUtil.getCardMangeticInfo(frame("01 20 3b 31 3f"), PASS)); // reader error
	}
}
