package com.dralalin.util;

import java.io.ByteArrayOutputStream;

/**
 * 生成发给刷卡器的指令
 * 
 */
public class OperationUtils {

	/**
	 * 组包: [长度2字节][指令][校验] 补齐8位后DES加密, 再加 [长度2字节] 与 [校验]
	 * 
	 * @param hex 指令, 如 "A3 01"
	 * @param pass 交易密钥
	 * @return
	 */
	public static byte[] generate(String hex, String pass) {
		byte[] message = MessageDataUtil.append(MessageDataUtil.addEffect(withLength(ByteUtils.getByte(hex))));
		return MessageDataUtil.addEffect(withLength(DESUtil.encrypt(message, pass.getBytes())));
	}

	/** 加上长度(数据加校验位的字节数) */
	private static byte[] withLength(byte[] data) {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		out.write(ByteUtils.intToByte(data.length + 1, 2), 0, 2);
		out.write(data, 0, data.length);
		return out.toByteArray();
	}
}
