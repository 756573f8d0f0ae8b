/*
 * Builds and decodes the byte frames exchanged with a card terminal and checks their XOR check
 * bytes. A received frame holds a two-byte big-endian length, a DES-encrypted body and a trailing
 * XOR byte. The readers check the XOR with effectData and cut the body out using getMessageLength
 * and isFrameLengthValid. They decrypt it with DESUtil under the caller's key and check the
 * decrypted buffer the same way. They then read its status byte at index 2 and its content: input
 * text, version, CPU ID or magnetic tracks. The helpers below also compute and verify the XOR
 * byte, pad to 8-byte multiples and tell whether a buffer holds a whole frame.
 */
package com.dralalin.util;

import com.dralalin.bean.BankCardMagneticInfo;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.math.BigInteger;

/**
 * 数据处理工具类
 * 
 */
public class MessageDataUtil {

	/**
	 * 生成打印数据(明文)
	 * 
	 * @return
	 */
	public static byte[] generatePrintMessage(String message) {
		// Builds a plain frame: the bytes ByteUtils.getByte gives for "AA", a length as high byte
		// then low byte, the GB2312 text and CR LF. The length written is the text length plus
		// one, so two GB2312 bytes give the values 0 and 3. Any failure, such as an unsupported
		// charset, is printed and null is returned.
		byte[] result = null;
		try {
			byte[] strData = message.getBytes("GB2312");

			ByteArrayOutputStream out = new ByteArrayOutputStream();
			out.write(ByteUtils.getByte("AA"));
			out.write(ByteUtils.intToByte((strData.length + 1) / 256, 1)); // 长度高8位
			out.write(ByteUtils.intToByte((strData.length + 1) % 256, 1)); // 长度低8位
			out.write(strData);
			out.write('\r');
			out.write('\n');
			result = out.toByteArray();
		} catch (Exception e) {
			e.printStackTrace();
		}

		return result;
	}

	/**
	 * 处理刷卡数据
	 * 
	 * @param data
	 * @param pass
	 * @return
	 */
	public static String getInput2(byte[] data, String pass) {
		// Returns the data field as hex text with spaces removed, or "cancel" when the decrypted
		// status byte is 0xFF. It returns null for any other nonzero status, a failed XOR check,
		// or a length field that does not fit.
		String result = null;
		if (MessageDataUtil.effectData(data)) {
			byte[] tmp = null;
			try {
				// 去除长度得到数据段和校验码
				int len = MessageDataUtil.getMessageLength(data);
				// The length field counts the bytes after the two-byte header, including the
				// trailing XOR byte. tmp therefore takes bytes 2..len and leaves the check byte
				// out: header 00 0A in a 12-byte frame gives a 9-byte tmp.
				if (!isFrameLengthValid(data, len)) {
					return result;
				}
				tmp = new byte[len - 1];
			} catch (Exception e2) {
				return result;
			}

			System.arraycopy(data, 2, tmp, 0, tmp.length);

			// 数据段解密
			byte[] ende = null;
			try {
				// The key is the default-charset bytes of pass; a failed decrypt leaves ende null,
				// which effectData rejects.
				ende = DESUtil.decrypt(tmp, pass.getBytes());
			} catch (Exception e1) {
				e1.printStackTrace();
			}
			// 校验解密数据
			if (MessageDataUtil.effectData(ende) && ende.length > 2) {
				// 判断错误信息
				if (ende[2] != 0) {
					// 判断是否取消支付
					if (ende[2] == (byte) 0xff) {
						result = "cancel";
					}
				} else {
					// On a zero status the decrypted buffer has the same layout: length header,
					// status at index 2, content, XOR byte.
					int len = MessageDataUtil.getMessageLength(ende);
					// 除去成功标识和错误编码的数据
					if (isFrameLengthValid(ende, len) && len - 1 >= 2) {
						byte[] contxt = new byte[len - 1];
						System.arraycopy(ende, 2, contxt, 0, contxt.length);
						// 字符长度的两个字节信息
						byte[] inputLeng = new byte[2];
						// contxt starts at the status byte, so these two bytes are the zero status
						// and the byte after it. ByteUtils.bytesToInt2B turns them into the count
						// of data bytes that follow.
						System.arraycopy(contxt, 0, inputLeng, 0, 2);

						// 实际数据
						int changdu = ByteUtils.bytesToInt2B(inputLeng);
						// A count larger than the bytes left after those two gives null instead of
						// a copy past the end.
						if (changdu >= 0 && changdu <= contxt.length - 2) {
							byte[] input = new byte[changdu];
							System.arraycopy(contxt, 2, input, 0, changdu);
							result = ByteUtils.getHexStr(input).replaceAll(" ", "");
						}
					}
				}
			}
		}
		return result;
	}

	/**
	 * Accepts a length field only when it is at least 1 and index len lies inside the frame, which
	 * keeps the len-1 byte copy from index 2 in bounds.
	 */
	private static boolean isFrameLengthValid(byte[] frame, int len) {
		return frame != null && len >= 1 && len + 1 <= frame.length;
	}
	
	/**
	 * Unlike the other readers, it checks neither the received XOR byte nor the decrypted buffer.
	 * It returns whatever DESUtil.decrypt yields, or null on a bad length field or a failed
	 * decrypt.
	 */
	public static byte[] getPsam(byte[] data, String pass){
		byte[] result = null;
			byte[] tmp = null;
			try {
				// 去除长度得到数据段和校验码
				int len = MessageDataUtil.getMessageLength(data);
				if (!isFrameLengthValid(data, len)) {
					return result;
				}
				tmp = new byte[len - 1];
			} catch (Exception e2) {
				return result;
			}

			System.arraycopy(data, 2, tmp, 0, tmp.length);

			// 数据段解密
			
			try {
				result = DESUtil.decrypt(tmp, pass.getBytes());
			} catch (Exception e1) {
				e1.printStackTrace();
			}
		return result;
	}

	/**
	 * 处理终端返回的通用消息
	 * 
	 * @param data
	 * @param pass
	 * @return
	 */
	public static byte[] getReviceMessage(byte[] data, String pass) {
		// Returns the whole decrypted buffer (header, status, content, XOR byte) only when both
		// the received frame and the decrypted one pass the XOR check. getPosVersion and
		// getPosCpuID read status and content from it.
		byte[] result = null;
		if (MessageDataUtil.effectData(data)) {
			byte[] tmp = null;
			try {
				// 去除长度得到数据段和校验码
				int len = MessageDataUtil.getMessageLength(data);
				if (!isFrameLengthValid(data, len)) {
					return result;
				}
				tmp = new byte[len - 1];
			} catch (Exception e2) {
				return result;
			}

			System.arraycopy(data, 2, tmp, 0, tmp.length);

			// 数据段解密
			byte[] ende = null;
			try {
				ende = DESUtil.decrypt(tmp, pass.getBytes());
			} catch (Exception e1) {
				e1.printStackTrace();
			}
			// 校验解密数据
			if (MessageDataUtil.effectData(ende)) {
				result = ende;
			}
		}
		return result;
	}

	/**
	 * --------------------公用部分---------------------
	 */

	/**
	 * 获取版本号
	 * 
	 * @param data
	 * @param pass
	 * @return
	 */
	public static String getPosVersion(byte[] data, String pass) {
		String result = null;

		byte[] message = MessageDataUtil.getReviceMessage(data, pass);
		// The length guard makes index 2 readable for getStatusWord. Only a status rendering as
		// "00" leads on, and the version is the content bytes as default-charset text.
		if (message != null && message.length > 2 && MessageDataUtil.getStatusWord(message).equals("00")) {
			// 版本号
			byte[] info = MessageDataUtil.getMessageInfo(message);
			result = new String(info);
		}
		return result;
	}

	/**
	 * 获取刷卡状态码
	 * 
	 * @param data
	 * @return
	 */
	public static String getStatusWord(byte[] data) {
		// 标志OK？
		byte[] flag = new byte[1];
		// Reads the byte at index 2, so data needs at least three bytes; the text is
		// ByteUtils.getHexStr output with surrounding whitespace trimmed.
		System.arraycopy(data, 2, flag, 0, 1);
		return ByteUtils.getHexStr(flag).trim();
	}

	/**
	 * 加密前直接获取刷卡状态码
	 * 
	 * @param data
	 * @return
	 */
	public static String getStatusWordBeforeEncode(byte[] data) {
		// Decrypts with getDecodeMessage's fixed key and returns null when that yields nothing,
		// otherwise the status text of the decrypted buffer.
		byte[] decoded = getDecodeMessage(data);
		if (decoded == null) {
			return null;
		}
		return getStatusWord(decoded);
	}

	/**
	 * 获取解密后原始消息
	 * @param data
	 * @return
	 */
	public static byte[] getDecodeMessage(byte[] data) {
		byte[] result = null;
		if (MessageDataUtil.effectData(data)) {
			byte[] tmp = null;
			try {
				// 去除长度得到数据段和校验码
				int len = MessageDataUtil.getMessageLength(data);
				if (!isFrameLengthValid(data, len)) {
					return result;
				}
				tmp = new byte[len - 1];
			} catch (Exception e2) {
				return result;
			}
			
			System.arraycopy(data, 2, tmp, 0, tmp.length);
			
			// 数据段解密
			try {
				// Uses a constant key string instead of a caller-supplied one, and returns the
				// decrypted buffer without the XOR check getReviceMessage applies.
				result = DESUtil.decrypt(tmp, "11111111".getBytes());
			} catch (Exception e1) {
				e1.printStackTrace();
			}
		}
		return result;
	}

	/**
	 * 获取消息内容
	 * 
	 * @param message
	 * @return
	 */
	public static byte[] getMessageInfo(byte[] message) {
		// Content is bytes 3..len, between the status byte and the XOR byte. For 00 05 00 41 42 43
		// plus a check byte, len is 5 and the result is 41 42 43. A length under 2 or past the
		// buffer gives an empty array.
		int len = MessageDataUtil.getMessageLength(message);
		if (len < 2 || len + 1 > message.length) {
			return new byte[0];
		}
		byte[] info = new byte[len - 2];
		System.arraycopy(message, 3, info, 0, info.length);
		return info;
	}

	/**
	 * 获取刷卡结果
	 * 
	 * @param data
	 * @param pass
	 * @return
	 */
	public static String getInput(byte[] data, String pass) {
		// Decodes like getInput2 but returns the data bytes as default-charset text. A contxt
		// shorter than two bytes gives null.
		String result = null;
		if (MessageDataUtil.effectData(data)) {
			byte[] tmp = null;
			try {
				// 去除长度得到数据段和校验码
				int len = MessageDataUtil.getMessageLength(data);
				if (!isFrameLengthValid(data, len)) {
					return result;
				}
				tmp = new byte[len - 1];
			} catch (Exception e2) {
				return result;
			}

			System.arraycopy(data, 2, tmp, 0, tmp.length);

			// 数据段解密
			byte[] ende = null;
			try {
				ende = DESUtil.decrypt(tmp, pass.getBytes());
			} catch (Exception e1) {
				e1.printStackTrace();
			}
			// 校验解密数据
			if (MessageDataUtil.effectData(ende) && ende.length > 2) {
				// 判断错误信息
				if (ende[2] != 0) {
					// 判断是否取消支付
					if (ende[2] == (byte) 0xff) {
						result = "cancel";
					}
				} else {
					int len = MessageDataUtil.getMessageLength(ende);
					// 除去成功标识和错误编码的数据
					if (!isFrameLengthValid(ende, len)) {
						return result;
					}

					byte[] contxt = new byte[len - 1];
					System.arraycopy(ende, 2, contxt, 0, contxt.length);
					// 字符长度的两个字节信息
					byte[] inputLeng = new byte[2];

					if (contxt.length >= 2) {
						System.arraycopy(contxt, 0, inputLeng, 0, 2);

						// 实际数据
						int changdu = ByteUtils.bytesToInt2B(inputLeng);
						if (changdu >= 0 && changdu <= contxt.length - 2) {
							byte[] input = new byte[changdu];
							System.arraycopy(contxt, 2, input, 0, changdu);
							result = new String(input);
						}
					}

				}
			}
		}
		return result;
	}

	/**
	 * 获取磁道信息
	 * 
	 * @param data
	 * @param pass
	 * @return
	 */
	public static BankCardMagneticInfo getCardMangeticInfo(byte[] data, String pass) {
		// Decrypts as the other readers do, then parses card, bytes 2..len of the decrypted
		// buffer. It holds a zero status byte and a flag byte whose bits 0x10, 0x20 and 0x40
		// select tracks one to three. The selected tracks follow in that order, read one after
		// another from the same stream.
		BankCardMagneticInfo cardInfo = null;
		if (MessageDataUtil.effectData(data)) {
			byte[] tmp = null;
			try {
				// 去除长度得到数据段和校验码
				int len = MessageDataUtil.getMessageLength(data);
				if (!isFrameLengthValid(data, len)) {
					return cardInfo;
				}
				tmp = new byte[len - 1];
			} catch (Exception e2) {
				return cardInfo;
			}

			System.arraycopy(data, 2, tmp, 0, tmp.length);

			// 数据段解密
			byte[] ende = null;
			try {
				ende = DESUtil.decrypt(tmp, pass.getBytes());
			} catch (Exception e1) {
				e1.printStackTrace();
			}
			// 校验解密数据
			if (MessageDataUtil.effectData(ende)) {
				int len = MessageDataUtil.getMessageLength(ende);
				// 除去成功标识和错误编码的数据
				if (!isFrameLengthValid(ende, len)) {
					return cardInfo;
				}

				byte[] card = new byte[len - 1];
				System.arraycopy(ende, 2, card, 0, card.length);

				ByteArrayInputStream input = new ByteArrayInputStream(card);

				ByteArrayOutputStream one = new ByteArrayOutputStream();
				ByteArrayOutputStream two = new ByteArrayOutputStream();
				ByteArrayOutputStream three = new ByteArrayOutputStream();

				// 磁道标志
				if (input.read() == 0) {
					// 磁道数量标志位
					byte flg = (byte) input.read();
					// 支持磁道个数
					int flag = 0;
					int da;
					// 跳过起始符, 读到结束符0x3F为止
					if ((flg & 0x10) > 0) {
						flag++;
						while (true) {
							da = input.read();
							if (da != 0x25) {
								if (da == 0x3F || da == -1) {
									break;
								}
								one.write(da);
							}
						}

					}
					if ((flg & 0x20) > 0) {
						flag++;
						while (true) {
							da = input.read();
							if (da != 0x3b) {
								if (da == 0x3F || da == -1) {
									break;
								}
								two.write(da);
							}
						}
					}
					if ((flg & 0x40) > 0) {
						flag++;
						while (true) {
							da = input.read();
							if (da != 0x3b) {
								if (da == 0x3F || da == -1) {
									break;
								}
								three.write(da);
							}
						}
					}

					// Example: flag byte 0x30 reads tracks one and two, leaves track three as an
					// empty array and sets flag to 2; a flag byte with none of the three bits
					// gives null.
					if (flag == 0) {
						cardInfo = null;
					} else {
						cardInfo = new BankCardMagneticInfo(one.toByteArray(), two.toByteArray(), three.toByteArray());
					}
				} else {
					cardInfo = null;
				}

			}
		}
		return cardInfo;
	}

	/**
	 * --------------------公用部分(不可改动)---------------------
	 */

	/**
	 * 获取byte的异或
	 * 
	 * @param data
	 * @return
	 */
	public static byte getByteEffect(byte[] data) {
		// XOR of every byte: an empty array gives 0, and 01 02 gives 03.
		byte result = 0;
		for (byte temp : data) {
			result ^= temp;
		}
		return result;
	}

	/**
	 * 获取校验码
	 * 
	 * @param data
	 * @return
	 */
	public static byte[] addEffect(byte[] data) {
		// Appends getByteEffect of data as a trailing check byte, the form effectData(byte[])
		// verifies: 01 02 becomes 01 02 03.
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		try {
			out.write(data);
			out.write(getByteEffect(data));
			return out.toByteArray();
		} catch (IOException e) {
			e.printStackTrace();
		}

		return null;
	}

	/**
	 * 补齐8位倍数
	 * 
	 * @param b
	 * @return
	 */
	public static byte[] append(byte[] b) {
		byte[] result = b;
		// Pads with zero bytes toward a multiple of 8: a 5-byte input gets i = 3 and becomes 8
		// bytes.
		int i = 8 - b.length % 8;
		if (i != 0) {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			try {
				out.write(b);
				for (int j = 0; j < i; j++) {
					out.write(0);
				}
				result = out.toByteArray();
				out.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return result;
	}

	/**
	 * 判断是否一次性接收返回信息
	 * 
	 * @param hex
	 * @return
	 */
	public static Boolean isEnd(byte[] hex) {
		// True when the first two bytes, read as a signed big-endian number, equal the count of
		// bytes after them, so the whole frame has arrived: 00 0A in a 12-byte array gives true.
		if (hex == null || hex.length < 2) {
			return false;
		}
		byte[] b = new byte[2];
		System.arraycopy(hex, 0, b, 0, 2);
		// byte转int
		int i = (b[0] & 0xff) | ((b[1] & 0xff) << 8);
		int i1 = new BigInteger(b).intValue();
		if (i1 == hex.length - 2) {
			return true;
		} else {
			return false;
		}

	}

	/**
	 * byte转int
	 * 
	 * @param hex
	 * @return
	 */
	public static int getInt(byte[] hex) {
		// Same signed big-endian reading as getMessageLength but returns 0 for null or short
		// input; the Bluetooth readers call it once two bytes have arrived.
		if (hex == null || hex.length < 2) {
			return 0;
		}
		byte[] b = new byte[2];
		System.arraycopy(hex, 0, b, 0, 2);
		// byte转int
		return new BigInteger(b).intValue();
	}

	/**
	 * 获取返回信息长度
	 * 
	 * @param hex
	 * @return
	 */
	public static int getMessageLength(byte[] hex) {
		// BigInteger reads the two bytes as signed big-endian, so 00 0A gives 10 and a first byte
		// of 0x80 or more gives a negative value, which isFrameLengthValid rejects. -1 marks null
		// or short input.
		if (hex == null || hex.length < 2) {
			return (-1);
		}
		byte[] b = new byte[2];
		System.arraycopy(hex, 0, b, 0, 2);
		// byte转int
		return new BigInteger(b).intValue();
	}

	/**
	 * 校验返回信息
	 * 
	 * @param data
	 * @return
	 */
	public static Boolean effectData(byte[] data) {
		// The last byte must equal the XOR of all earlier ones. Comparing sign-extended ints is
		// exact because sign extension and XOR commute. A one-byte array passes only if that byte
		// is 0, while null or empty fails.
		if (data == null || data.length < 1) {
			return false;
		}
		byte[] b = new byte[data.length - 1];
		System.arraycopy(data, 0, b, 0, data.length - 1);
		int result = 0;
		for (byte temp : b) {
			result ^= temp;
		}
		if (result == data[data.length - 1]) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * 效验返回消息
	 * 
	 * @param hex
	 * @return
	 */
	public static Boolean effectData(String hex) {
		// Takes space-separated hex tokens with the check value last: "01 02 03" is true since 1
		// XOR 2 is 3. A non-hex token throws NumberFormatException.
		String[] sp = hex.split(" ");
		int result = 0;
		for (int i = 0; i < sp.length - 1; i++) {
			result ^= Integer.parseInt(sp[i], 16);
		}

		if (result == Integer.parseInt(sp[sp.length - 1], 16)) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * 生成校验码
	 * 
	 * @param hex
	 * @return
	 */
	public static String generateMessageEffect(String hex) {
		// XORs every token and returns two lowercase hex digits padded with 0: "01 02" gives "03".
		String[] sp = hex.split(" ");
		int result = 0;
		for (String temp : sp) {
			result ^= Integer.parseInt(temp, 16);
		}

		return String.format("%2s", Integer.toHexString(result)).replace(" ", "0");
	}
	
	public static String getPosCpuID(byte[] data, String pass){
		String result = null;

		byte[] message = MessageDataUtil.getReviceMessage(data, pass);
		if (message != null && message.length > 3 && MessageDataUtil.getStatusWord(message).equals("00")) {
			// 第4个字节为CPU ID长度
			String msg = ByteUtils.getHexStr(message).replaceAll(" ", "");
			// The guard ensures a count byte at index 3, read here from hex characters 6-8, which
			// is index 3 when each byte renders as two digits. The ID starts at index 4: 00 08 00
			// 04 plus four bytes gives a 4-character ID.
			int length = Integer.parseInt(msg.substring(6, 8), 16);
			if (length <= message.length - 4) {
				byte[] tmp = new byte[length];
				System.arraycopy(message, 4, tmp, 0, tmp.length);
				result = new String(tmp);
			}
		}
		return result;
	}
}
