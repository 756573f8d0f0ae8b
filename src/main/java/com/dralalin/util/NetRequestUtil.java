/*
 * Sends data two ways: an HTTP POST of a form string that returns the text response, and Bluetooth
 * exchanges over a BluetoothConnection passed in on each call. The sending methods write the
 * request through a new BufferedOutputStream, flush it without closing it, then read the input
 * stream byte by byte until a stop condition is met. Most readers stop when the two-byte header
 * read by MessageDataUtil.getInt equals the bytes received after it. The download readers stop on
 * marker bytes instead. The class holds no fields, so calls share nothing but the connection.
 */
package com.dralalin.util;

import android.text.TextUtils;

import com.dralalin.connection.BluetoothConnection;

import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.net.URL;
import java.net.URLConnection;

public class NetRequestUtil {

	/**
	 * 向指定URL发送POST方法的请求
	 * 
	 * @param url
	 *			发送请求的URL
	 * @param param
	 *			请求参数，请求参数应该是name1=value1&name2=value2的形式。
	 * @return URL 所代表远程资源的响应结果, 出错时返回null
	 */
	public static String sendPost(String url, String param) {
		PrintWriter out = null;
		BufferedReader in = null;
		String result = "";
		try {
			URL realUrl = new URL(url);
			// 打开和URL之间的连接
			URLConnection conn = realUrl.openConnection();
			// 设置通用的请求属性
			conn.setRequestProperty("accept", "*/*");
			conn.setRequestProperty("connection", "Keep-Alive");
			conn.setRequestProperty("user-agent", "Mozilla/4.0 (compatible; MSIE 6.0; Windows NT 5.1; SV1)");
			// 发送POST请求必须设置如下两行
			conn.setDoOutput(true);
			conn.setDoInput(true);
			// 获取URLConnection对象对应的输出流
			out = new PrintWriter(conn.getOutputStream());
			// 发送请求参数
			out.print(param);
			// flush输出流的缓冲
			out.flush();
			// 定义BufferedReader输入流来读取URL的响应
			in = new BufferedReader(new InputStreamReader(conn.getInputStream(), "utf-8"));
			// result starts empty and each line is added after a newline, so a body of lines a and
			// b returns "\na\nb". The request is written in PrintWriter's default charset while
			// the response is read as UTF-8, and any failure returns null.
			String line;
			while ((line = in.readLine()) != null) {
				result += "\n" + line;
			}
		} catch (Exception e) {
			e.printStackTrace();
			result = null;
		}
		// 使用finally块来关闭输出流、输入流
		finally {
			try {
				if (out != null) {
					out.close();
				}
				if (in != null) {
					in.close();
				}
			} catch (IOException ex) {
				ex.printStackTrace();
				// A close failure replaces any response already read with null.
				return null;
			}
		}
		return result;
	}


	/**
	 * 蓝牙专用发送
	 * 
	 * @param data  发送数据
	 * @return 返回数据
	 */
	public byte[] sendData(byte[] data,BluetoothConnection mc_conn) {
		clearData(mc_conn);
		byte[] result = null;
		try {
			BufferedOutputStream bo = new BufferedOutputStream(mc_conn.getOutputStream());
			bo.write(data);
			bo.flush();
			ByteArrayOutputStream os = new ByteArrayOutputStream();
			InputStream in = mc_conn.getInputStream();
			int count = 0;
			Integer rel = null;
			// The loop ends once the header value equals count - 2: header 00 05 stops after seven
			// bytes, 00 00 right after the header. End of stream or any IOException is printed and
			// null returned.
			do {
				int nextByte = in.read();
				if (nextByte == -1) {
					throw new IOException("end of stream");
				}
				os.write(nextByte);
				count++;
				if (count == 2) {
					// rel is taken once at count 2; until then the null check keeps the loop
					// reading.
					rel = MessageDataUtil.getInt(os.toByteArray());
				}

			} while (rel == null || rel != count - 2);

			result = os.toByteArray();

		} catch (IOException e) {
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * 蓝牙发送方法(下载程序)
	 * 
	 * @param data  发送数据
	 * @return 返回数据
	 */
	public byte[] sendB5Data(byte[] data,BluetoothConnection mc_conn) {
		clearData(mc_conn);
		byte[] result = null;
		try {
			BufferedOutputStream bo = new BufferedOutputStream(mc_conn.getOutputStream());
			bo.write(data);
			bo.flush();
			ByteArrayOutputStream os = new ByteArrayOutputStream();
			InputStream in = mc_conn.getInputStream();
			int count = 0;
			Integer rel = null;
			do {
				int nextByte;
				try {
					nextByte = in.read();
					if (nextByte == -1) {
						throw new IOException("end of stream");
					}
					os.write(nextByte);
				} catch (Throwable e) {
					e.printStackTrace();
					// Wrapping every read failure in an IOException sends it to the outer catch,
					// which returns null.
					throw new IOException(e);
				}
				count++;
				if (count == 2) {
					// 是否收到sig
					String strcontent = ByteUtils.getHexStr(os.toByteArray()).trim().replace(" ", "");
					// When the first two bytes render as 0d0a, the next ten bytes are read and
					// dropped; for 6974 the next eight are. Buffer and count then reset, so the
					// next byte starts a new frame.
					if (strcontent.equals("0d0a")) {
						for (int i = 0; i < 10; i++) {
							in.read();
						}
						count = 0;
						os = new ByteArrayOutputStream();
						continue;
					} else if (strcontent.equals("6974")) {
						for (int i = 0; i < 8; i++) {
							in.read();
						}
						count = 0;
						os = new ByteArrayOutputStream();
						continue;
					} else {
						rel = MessageDataUtil.getInt(os.toByteArray());
					}
				}

			} while (rel == null || rel != count - 2);
			return os.toByteArray();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * 下载程序时蓝牙接收数据
	 * 
	 * @return 返回数据
	 */
	public byte[] receiveDataAndOpenDownload(BluetoothConnection mc_conn) {
		// 蓝牙专门针对带有43的情况处理
		clearData(mc_conn);
		int times = 0;// 记录43出现的次数
		ByteArrayOutputStream os = new ByteArrayOutputStream();
		InputStream in = mc_conn.getInputStream();
		byte[] back = null;
		// Reads only, with no request sent, and returns null on end of stream or a read error.
		do {
			int nextByte;
			try {
				nextByte = in.read();
				if (nextByte == -1) {
					return null;
				}
				os.write(nextByte);
			} catch (Throwable e) {
				e.printStackTrace();
				return null;
			}
			String data = ByteUtils.getHexStr(os.toByteArray()).replace(" ", "");
			if (TextUtils.isEmpty(data)) {
				return null;
			}

			String last = data.substring(data.length() - 2);

			String three = "";
			if (data.length() > 5)
				three = data.substring(data.length() - 6);

			// times counts every byte rendering as 43 so far, not only adjacent ones. Reading
			// stops once more than three were seen and the last three bytes are all 43. So 41 43
			// 43 43 keeps reading with times at 3, and one more 43 stops it.
			if (TextUtils.equals(last, "43")) {
				times++;
			}
			if (times > 3 && TextUtils.equals(three, "434343")) {
				break;
			}
		} while (true);
		back = os.toByteArray();

		return back;
	}

	/**
	 * 上传程序时蓝牙发送方法
	 * 
	 * @param data  发送数据
	 * @return 返回数据
	 */
	public byte[] sendDataForDownload(byte[] data,BluetoothConnection mc_conn) {
		clearData(mc_conn);
		byte[] result = null;
		try {
			BufferedOutputStream bo = new BufferedOutputStream(mc_conn.getOutputStream());
			bo.write(data);
			bo.flush();
			ByteArrayOutputStream os = new ByteArrayOutputStream();
			InputStream in = mc_conn.getInputStream();
			do {
				int nextByte;
				try {
					nextByte = in.read();
					if (nextByte == -1) {
						return new byte[0];
					}
					os.write(nextByte);
				} catch (Throwable e) {
					e.printStackTrace();
					return new byte[0];
				}
				String receivedHex = ByteUtils.getHexStr(os.toByteArray()).replace(" ", "");
				receivedHex = receivedHex.replace(" ", "");
				String last = receivedHex.substring(receivedHex.length() - 2);
				// Reading stops as soon as the last byte renders as 06 or the last two as 1818.
				// End of stream, a read error or any other exception returns an empty array
				// instead of null.
				if (receivedHex.length() > 3) {
					if (TextUtils.equals(receivedHex.substring(receivedHex.length() - 4), "1818")) {
						break;
					}
				}
				if (TextUtils.equals(last, "06")) {
					break;
				}

			} while (true);

			result = os.toByteArray();

		} catch (Exception e) {
			e.printStackTrace();
			result = new byte[0];
		}
		return result;
	}

	/**
	 * 蓝牙发送方法（透传密码专用）
	 * 
	 * @param data  发送数据
	 * @return 返回数据
	 */
	public byte[] sendDataByPassMoney(byte[] data,BluetoothConnection mc_conn) {
		clearData(mc_conn);
		byte[] result = null;
		try {
			BufferedOutputStream bo = new BufferedOutputStream(mc_conn.getOutputStream());
			bo.write(data);
			bo.flush();
			ByteArrayOutputStream os = new ByteArrayOutputStream();
			// Framed like sendData; temp receives the same bytes as os and only its first two feed
			// getInt.
			ByteArrayOutputStream temp = new ByteArrayOutputStream();
			InputStream in = mc_conn.getInputStream();
			int count = 0;
			Integer rel = null;
			do {
				int nextByte = in.read();
				if (nextByte == -1) {
					throw new IOException("end of stream");
				}
				temp.write(nextByte);
				os.write(nextByte);
				count++;
				if (count == 2) {
					rel = MessageDataUtil.getInt(temp.toByteArray());
				}

			} while (rel == null || rel != count - 2);

			result = os.toByteArray();

		} catch (IOException e) {
			e.printStackTrace();
		}
		return result;
	}

	public void clearData(BluetoothConnection mc_conn) {



	}

	/**
	 * 蓝牙发送方法（无返回专用）
	 * 
	 * @param data  发送数据
	 * @return 是否发送成功
	 */
	public Boolean sendDataNoResult(byte[] data,BluetoothConnection mc_conn) {
		// Writes and flushes without reading; false only when writing throws an IOException.
		clearData(mc_conn);
		boolean flag = true;
		try {
			BufferedOutputStream bo = new BufferedOutputStream(mc_conn.getOutputStream());
			bo.write(data);
			bo.flush();
		} catch (IOException e) {
			e.printStackTrace();
			flag = false;
		}
		return flag;
	}

	/**
	 * 直接返回专用
	 * 
	 * @param data
	 * @return
	 */
	public Boolean sendDataNoResult2(byte[] data,BluetoothConnection mc_conn) {
		// Same body as sendDataNoResult: writes, flushes and reports only whether an IOException
		// occurred.
		clearData(mc_conn);
		boolean flag = true;
		try {
			BufferedOutputStream bo = new BufferedOutputStream(mc_conn.getOutputStream());
			bo.write(data);
			bo.flush();
		} catch (IOException e) {
			e.printStackTrace();
			flag = false;
		}
		return flag;
	}

	/**
	 * 透传密码专用
	 * 
	 * @param data
	 * @return
	 */
	public byte[] sendData2(byte[] data,BluetoothConnection mc_conn) {
		// Framed like sendData, but read failures are rethrown as IOException, and any failure
		// returns an empty array instead of null.
		clearData(mc_conn);
		byte[] result = null;
		try {
			BufferedOutputStream bo = new BufferedOutputStream(mc_conn.getOutputStream());
			bo.write(data);
			bo.flush();
			ByteArrayOutputStream os = new ByteArrayOutputStream();
			ByteArrayOutputStream temp = new ByteArrayOutputStream();
			InputStream in = mc_conn.getInputStream();
			int count = 0;
			Integer rel = null;
			do {
				int nextByte;
				try {
					nextByte = in.read();
					if (nextByte == -1) {
						throw new IOException("end of stream");
					}
					temp.write(nextByte);
					os.write(nextByte);
				} catch (Throwable e) {
					e.printStackTrace();
					throw new IOException(e);
				}
				count++;
				if (count == 2) {
					rel = MessageDataUtil.getInt(temp.toByteArray());
				}

			} while (rel == null || rel != count - 2);

			result = os.toByteArray();
		} catch (IOException e) {
			e.printStackTrace();
			result = new byte[0];
		}
		return result;
	}
}
