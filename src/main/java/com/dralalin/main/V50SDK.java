/*
 * Drives a card reader over a Bluetooth socket through static methods that send hex commands and
 * report results to an Android Handler as integer message codes. init puts the connection into
 * CBApplication and fetches the terminal key, directly or after a version check. setPinKey then
 * derives the working PIN key from that terminal key. startPOS and getCardNumber open card
 * reading, poll the input stream for a length-prefixed frame and branch to magnetic-stripe or
 * IC-card handling. The static keys and the volatile isRead flag are shared by the worker threads
 * that most methods start, so results arrive only through the handler.
 */
package com.dralalin.main;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.bluetooth.BluetoothSocket;
import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;

import com.dralalin.app.CBApplication;
import com.dralalin.bean.BankCardMagneticInfo;
import com.dralalin.bean.Update;
import com.dralalin.bean.V50ICCardBean;
import com.dralalin.bean.V50MagneticCardBean;
import com.dralalin.connection.BluetoothConnection;
import com.dralalin.util.ByteUtils;
import com.dralalin.util.DESUtil;
import com.dralalin.util.HttpPostRepay;
import com.dralalin.util.MessageDataUtil;
import com.dralalin.util.NetRequestUtil;
import com.dralalin.util.OperationUtils;
import com.dralalin.util.Utils;
import com.dralalin.util.V50TLVUtils;
import com.dralalin.util.V50Tools;
import com.example.JniClient;
import com.google.gson.Gson;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.URLDecoder;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 刷卡器SDK
 *
 */
public class V50SDK {

	static {
		// Runs in the static initializer, so the native library is loaded before any method of
		// this class can be called.
		System.loadLibrary("DralalinV90");
	}

	/** 检查版本的地址 */
	private final static String mCheckVersionURL = "http://update.example/PosV80UpdateVersion/posServlet";

	/** 交易密钥 */
	private final static String SecretKey = "11111111";
	
	/** 终端密钥 */
	private static String mDecodeKey = "";
	
	/** pinKey */
	private static String mPinKey;
	
	/** 判断是否需要检测更新 */
	private static boolean mIsCheckUpdate = false;

	/**
	 * Volatile because cancelWaitForCard clears it from the caller's thread while read loops on
	 * worker threads poll it. startPOS and getCardNumber set it back to true at the start of each
	 * read.
	 */
	private static volatile boolean isRead = true;
	
	/**
	 * 是否检查更新全局开关
	 * @param isCheckUpdate 是否检查更新，true为检查更新
	 * @category 是否检查更新全局开关
	 */
	public static void setUpdateMode(boolean isCheckUpdate) {
		mIsCheckUpdate = isCheckUpdate;
	}
	
	/**
	 * mPinKey
	 * @param pinKey
	 * @param mHandler
	 * 成功返回：code = 10000
	 * 失败返回：code = 10001
	 */
	public static void setPinKey(String pinKey, Handler mHandler) {
		// The first 32 characters are the encrypted key and the remainder is its check value; a
		// 40-character input gives an 8-character check value. Input shorter than 32 characters
		// makes substring throw.
		if(pinKey != null) {
			String mEncodePinKey = pinKey.substring(0, 32);
			String mPinKeycheckValue = pinKey.substring(32, pinKey.length());
			
			// Decodes the key under mDecodeKey through the native routine and keeps the resulting
			// bytes as a spaceless hex string.
			byte[] mPinKeyDecode = JniClient.EncodeData(mEncodePinKey,mDecodeKey, "1", "1");
			mPinKey = ByteUtils.getHexStr(mPinKeyDecode).replace(" ", "");
			// Verification encrypts 32 hex zeros under the new key and compares the start of the
			// result with the check value, ignoring case. mPinKey is already assigned at this
			// point, so it stays set even when 10001 is reported.
			byte[] encodePinKeyData = JniClient.EncodeData("00000000000000000000000000000000", mPinKey, "1", "0");
			if(!(ByteUtils.getHexStr(encodePinKeyData).replace(" ", "").
					toLowerCase().startsWith(mPinKeycheckValue.toLowerCase()))) {
				Utils.sendMessage(mHandler, 10001,"pinKey校验失败");
			} else {
				Utils.sendMessage(mHandler, 10000);
			}
		} else {
			// A null key reports 10001 with no message text.
			Utils.sendMessage(mHandler, 10001);
		}
	}

	/**
	 * 设置DecodeKey，createConnection之后必须调用，否则无法通讯
	 * 
	 * @param bluetoothSocket
	 * @param activity
	 * @category 设置DecodeKey
	 */
	public static void init(Handler mHandler, Activity activity, BluetoothSocket bluetoothSocket) {
				// A new connection is built on every call and replaces the one held by
				// CBApplication, which every other method fetches from there.
				BluetoothConnection connection = new BluetoothConnection();
				connection.setBluetoothSocket(bluetoothSocket);
				CBApplication.getInstance().setConnection(connection);
		
		// With update checking on, the key fetch happens later inside checkVersion on its own
		// thread; otherwise the D3 02 exchange runs on the calling thread.
		if(mIsCheckUpdate) {
			checkVersion(mHandler, activity);
		} else {
			try {
				byte[] result_byte = Utils.getReturnValue("D3 02");
				if (result_byte == null) {
					Utils.sendMessage(mHandler, 1001 , "蓝牙传输失败");
				} else {
					String result_str = new String(result_byte);
					// The reply's first character is dropped and the rest is the key; a reply
					// "Xabc" gives "abc".
					mDecodeKey = result_str.substring(1,result_str.length());
					Utils.sendMessage(mHandler, 1000);
				}
			} catch (Exception e) {
				e.printStackTrace();
				Utils.sendMessage(mHandler, 1001 , "获取终端密钥失败，请重试");
			}
		}
		
		
	}

	/**
	 * 开启刷卡并读取卡信息
	 * @param mHandler
	 * @param cash 交易金额
	 */
	public static void startPOS(Handler mHandler, String cash) {
		new Thread(new Runnable() {
			@SuppressLint("DefaultLocale")
			@Override
			public void run() {
				isRead = true;
				// Sends A3 01 to start reading. A reply that passes effectData has 2 leading bytes
				// and 1 trailing byte stripped before DES decryption, so a 20-byte reply decrypts
				// 17 bytes. Byte 2 of the decrypted data must be 0x00 to go on.
				String hex = "A3 " + "01";
				String pass = SecretKey;
				byte[] data = OperationUtils.generate(hex, pass);
				BluetoothConnection connection = CBApplication.getInstance().getConnection();

				NetRequestUtil netRequestUtil = new NetRequestUtil();
				byte[] result = netRequestUtil.sendData(data,connection);
				if (result ==null){
					Utils.sendMessage(mHandler, 1006 , "POS开启刷卡失败");
				}else if(!(MessageDataUtil.effectData(result))){
					Utils.sendMessage(mHandler, 1006 , "打开刷卡器返回信息错误");
				}else{
					byte[] resultArr = new byte[result.length - 3];
					System.arraycopy(result, 2, resultArr, 0, resultArr.length);
					result = DESUtil.decrypt(resultArr, pass.getBytes());
					if(result[2]==0x00){
						try {
							// Waits 500 ms after the start acknowledgement before polling the
							// stream for card data.
							Thread.sleep(500);
						} catch (InterruptedException e1) {
							e1.printStackTrace();
						}
						InputStream input = connection.getInputStream();
						// Every byte read goes into both buffers. After the second byte, getInt on
						// those two bytes gives the payload length, and the loop stops once 2 +
						// len bytes are in; a length of 30 stops after 32 bytes.
						int time = 0;
						Integer len = null;
						ByteArrayOutputStream memory = new ByteArrayOutputStream();
						ByteArrayOutputStream mo = new ByteArrayOutputStream();
						// 1007 tells the caller the reader is now waiting for a card.
						Utils.sendMessage(mHandler, 1007);
						// The loop ends when isRead is cleared, when reading throws, or when the
						// whole frame is in; an empty stream is polled every 200 ms.
						while(isRead){
							try{
								int available = input.available();
								if(available ==0){
									Thread.sleep(200);
									continue;
								}
								int b = input.read();
								mo.write(b);
								memory.write(b);
							}catch(Throwable t){
								t.printStackTrace();
								len = null;
								break;
							}
							time++;
							if(time == 2){
								len = MessageDataUtil.getInt(mo.toByteArray());
							}
							if(len!=null && len == time - 2){
								break;
							}
						}
						// A null length means no two-byte header arrived. After a cancel the
						// thread returns without a message; otherwise it reports 1006.
						if(len ==null){
							if(isRead){
								Utils.sendMessage(mHandler, 1006 , "没读到卡数据");
							}else{
								return;
							}
							return;
						}
						byte[] mCardData = memory.toByteArray();
						// 第二位的 状态字表示
						String info = MessageDataUtil.getStatusWordBeforeEncode(mCardData);
						
						if ("00".equals(info)) {
							byte[] decodeData = MessageDataUtil.getDecodeMessage(mCardData);
							// A decrypted payload of exactly "00" hands off to the IC-card flow on
							// a new thread and this thread ends. Any other payload is parsed as
							// magnetic-stripe data.
							byte[] mResult = MessageDataUtil.getMessageInfo(decodeData);
							String mInfo = ByteUtils.getHexStr(mResult);
							if(TextUtils.isEmpty(mInfo)) {
								Utils.sendMessage(mHandler, 1006 , "没读到卡数据");
								return;
							}
							if("00".equals(mInfo.trim())) {
								onHandleICcard(mHandler, cash);
								return;
							} else {
								// Track 2 is split at '=': part 0 is the card number and part 1
								// starts with the four expiry digits. For example
								// ";6222...=2512...?" gives expiry "2512".
								BankCardMagneticInfo bankCardMagneticInfo = MessageDataUtil.getCardMangeticInfo(mCardData, pass);
								String two = new String(bankCardMagneticInfo.getTwo());
								String three = new String(bankCardMagneticInfo.getThree());
								//去除多余数据
								String[] twoArray = two.replace(";", "").replace("?", "").split("=");
								
								// Blocks this thread on the reader's B1 exchange; a null result
								// means the reader sent no reply.
								String pin = getPassword(mHandler, cash);
								if(pin == null) {
									Utils.sendMessage(mHandler, 1006 , "没有获取到密码");
									return;
								}
								// 2 轨，3 轨加密
								String trackTwo = two.replace(";", "").replace("?", "").replace("=", "D");
								while(trackTwo.length() < 48) {
									trackTwo += "F";
								}
								// A non-empty track 3 is padded with F to a multiple of 16, and an
								// exact multiple gets a full extra block of 16 F; 104 characters
								// become 112, and 112 become 128. An empty track 3 stays empty.
								boolean threeLength = false;
								if(!TextUtils.isEmpty(three)) {
									threeLength = true;
								}
								if(threeLength) {
									if(three.length() % 16 != 0) {
										while(three.length() % 16 != 0) {
											three += "F";
										}
									}else {
										three += "FFFFFFFFFFFFFFFF";
									}
								}
								
								V50MagneticCardBean v50MagneticCardBean = new V50MagneticCardBean();
								v50MagneticCardBean.setCardNo(twoArray[0]);
								v50MagneticCardBean.setExpireDate(twoArray[1].substring(0, 4));
								// An empty PIN is stored as is; any other PIN is encrypted with
								// the card number and mPinKey.
								if("".equals(pin)) {
									v50MagneticCardBean.setPin(pin);
								}else {
									String encodePin = Utils.getEncodePin(pin,twoArray[0],mPinKey);
									v50MagneticCardBean.setPin(encodePin);
								}
								v50MagneticCardBean.setTrackTwo(V50Tools.encode(trackTwo,mPinKey));
								v50MagneticCardBean.setTrackThree(V50Tools.encode(three,mPinKey));
								
								// 1004 carries the magnetic-card bean with the encrypted PIN and
								// tracks.
								Utils.sendMessage(mHandler, 1004 , v50MagneticCardBean);
								
							}
						} else {
							Utils.sendMessage(mHandler, 1006 , "刷卡失败");
						}
					}else{
						// The reader refused to start reading, because byte 2 of the decrypted
						// reply was not zero.
						Utils.sendMessage(mHandler, 1006 , "启动刷卡程序失败");
					}
				}
			}
		}).start();
		
	}

	/**
	 * 取消刷卡状态
	 * @param mHandler
	 */
	public static void cancelWaitForCard(Handler mHandler) {
		// Cleared before the thread starts, so a waiting read loop sees it within one 200 ms sleep
		// and exits without a message if no header has arrived. The thread then sends A3 00 and
		// reports 1009 only when the status is "00", otherwise 1010.
		isRead = false;
		new Thread(new Runnable() {

			@Override
			public void run() {
				boolean isSuccess = false;
				String hex = "A3 " + "00";
				String pass = SecretKey;
				byte[] data = OperationUtils.generate(hex, pass);
				BluetoothConnection connection = CBApplication.getInstance().getConnection();
				
				NetRequestUtil netRequestUtil = new NetRequestUtil();
				byte[] result = netRequestUtil.sendData(data,connection);
				if(result != null) {
					// getReviceMessage returns the decrypted reply or null; null counts as
					// failure.
					byte[] message = MessageDataUtil.getReviceMessage(result, pass);
					if(message != null) {
						String info = MessageDataUtil.getStatusWord(message);
						if ("00".equals(info)) {
							isSuccess = true;
						} 
					}
				}
				if(isSuccess)
					Utils.sendMessage(mHandler, 1009);
				else 
					Utils.sendMessage(mHandler, 1010);
			}
		}).start();
	}

	/**
	 * 获取SN
	 * 
	 * @category 获取SN
	 */
	public static void getSN(Handler mHandler) {
		// Sends D6 01 and reports the reply without its first character under 1011, or 1012 when
		// there is no reply.
		new Thread(new Runnable() {

			@Override
			public void run() {
				// 获取sn
				byte[] result_byte = Utils.getReturnValue("D6 01");

				if (result_byte == null) {
					Utils.sendMessage(mHandler, 1012 , "获取SN失败");
				} else {
					String result_str = new String(result_byte);
					String data = result_str.substring(1,result_str.length());
					Utils.sendMessage(mHandler, 1011 , data);
				}
			}
		}).start();
	}

	/**
	 * 获取卡号
	 * 
	 * @category 获取卡号
	 */
	public static void getCardNumber(Handler mHandler) {
		// Same start handshake and frame reading as startPOS, but it asks for no PIN and encrypts
		// no tracks. It reports 1015 while waiting, 1013 with the card number and 1014 on failure.
		new Thread(new Runnable() {

			@Override
			public void run() {

				isRead = true;
				String hex = "A3 " + "01";
				String pass = SecretKey;
				byte[] data = OperationUtils.generate(hex, pass);
				BluetoothConnection connection = CBApplication.getInstance().getConnection();

				NetRequestUtil netRequestUtil = new NetRequestUtil();
				byte[] result = netRequestUtil.sendData(data,connection);
				if (result ==null){
					Utils.sendMessage(mHandler, 1014 , "开启刷卡器失败");
				}else if(!(MessageDataUtil.effectData(result))){
					Utils.sendMessage(mHandler, 1014 , "打开刷卡器返回信息错误");
				}else{
					byte[] resultArr = new byte[result.length - 3];
					System.arraycopy(result, 2, resultArr, 0, resultArr.length);
					result = DESUtil.decrypt(resultArr, pass.getBytes());
					if(result[2]==0x00){
						try {
							Thread.sleep(500);
						} catch (InterruptedException e1) {
							e1.printStackTrace();
						}
						InputStream input = connection.getInputStream();
						int time = 0;
						Integer len = null;
						ByteArrayOutputStream memory = new ByteArrayOutputStream();
						ByteArrayOutputStream mo = new ByteArrayOutputStream();
						Utils.sendMessage(mHandler, 1015);
						while(isRead){
							try{
								int available = input.available();
								if(available ==0){
									Thread.sleep(200);
									continue;
								}
								int b = input.read();
								mo.write(b);
								memory.write(b);
							}catch(Throwable t){
								t.printStackTrace();
								len = null;
								break;
							}
							time++;
							if(time == 2){
								len = MessageDataUtil.getInt(mo.toByteArray());
							}
							if(len!=null && len == time - 2){
								break;
							}
						}
						if(len ==null){
							if(isRead){
								Utils.sendMessage(mHandler, 1014 , "没读到卡数据");
							}else{
								return;
							}
							return;
						}
						byte[] mCardData = memory.toByteArray();
						// 第二位的 状态字表示
						String info = MessageDataUtil.getStatusWordBeforeEncode(mCardData);
						if ("00".equals(info)) {
							byte[] decodeData = MessageDataUtil.getDecodeMessage(mCardData);
							byte[] mResult = MessageDataUtil.getMessageInfo(decodeData);
							String mInfo = ByteUtils.getHexStr(mResult);
							if(TextUtils.isEmpty(mInfo)) {
								Utils.sendMessage(mHandler, 1014 , "没读到卡数据");
								return;
							}
							// IC cards are read through getIcCardNum, which reports its own
							// result.
							if("00".equals(mInfo.trim())) {
								getIcCardNum(mHandler);
								return;
							} else {
								BankCardMagneticInfo bankCardMagneticInfo = MessageDataUtil.getCardMangeticInfo(mCardData, pass);
								String two = new String(bankCardMagneticInfo.getTwo());
								//去除多余数据
								String[] twoArray = two.replace(";", "").replace("?", "").split("=");
								
								// Only the card number from track 2 is sent back.
								Utils.sendMessage(mHandler, 1013 , twoArray[0]);
								
							}
						} else {
							Utils.sendMessage(mHandler, 1014 , "刷卡失败");
						}
					}else{
						Utils.sendMessage(mHandler, 1014 , "启动刷卡程序失败");
					}
				}
				
			}
		}).start();
	}
	
	/**
	 * Builds a C7 command from the emvresult and reverflag fields, then four length fields in the
	 * order authdata, issuerscript, authcode, respcode, then the four values in that same order.
	 * Reordering any one part breaks the pairing of lengths and values.
	 */
	public static void sendICPayResult(Handler mHandler, String authdata, String authcode,String respcode, String issuerscript, String emvresult, String reverflag) {
		
		new Thread(new Runnable() {

			@Override
			public void run() {
				
				StringBuilder temp = new StringBuilder();
				temp.append("C7").append(" ");
				
				temp.append(V50Tools.getHexByStringNotEmpty(emvresult));
				temp.append(V50Tools.getHexByStringNotEmpty(reverflag));
				temp.append(V50Tools.getHexLenthByString(authdata)).append(" ");
				temp.append(V50Tools.getHexLenthByString(issuerscript)).append(" ");
				temp.append(V50Tools.getHexLenthByString(authcode)).append(" ");
				temp.append(V50Tools.getHexLenthByString(respcode)).append(" ");
				temp.append(V50Tools.getHexByString(authdata));
				temp.append(V50Tools.getHexByString(issuerscript));
				temp.append(V50Tools.getHexByString(authcode));
				temp.append(V50Tools.getHexByString(respcode));
				
				String hex = temp.toString();
				String pass = SecretKey;
				byte[] data = OperationUtils.generate(hex, pass);
				BluetoothConnection connection = CBApplication.getInstance().getConnection();
				
				NetRequestUtil netRequestUtil = new NetRequestUtil();
				byte[] result = netRequestUtil.sendData(data,connection);
				
				if(result != null) {
					byte[] message = MessageDataUtil.getReviceMessage(result, pass);
					if(message != null) {
						String info = MessageDataUtil.getStatusWord(message);
						if ("00".equals(info)) {
							byte[] messageResult = MessageDataUtil.getMessageInfo(message);
							// An empty payload is reported as a write failure, 1016.
							if(messageResult.length == 0) {
								Utils.sendMessage(mHandler, 1016, "写入IC卡失败");
								return;
							}
							String c7ResultData = ByteUtils.getHexStr(messageResult);
							// The payload's first byte is the length n of the status that follows
							// from index 1; a payload starting 02 takes the next two bytes. The
							// decoded status maps "00" to 1017, "10" to 1018, "11" to 1019 and
							// anything else to 1016.
							int statusWordLength = Integer.parseInt(c7ResultData.split(" ")[0], 16);
							String status = V50TLVUtils.substringByIndex(c7ResultData, 1, statusWordLength);
							status = V50TLVUtils.getStringFromHex(status);
							if("00".equals(status))
								Utils.sendMessage(mHandler, 1017);
							else 
							if("10".equals(status))
								Utils.sendMessage(mHandler, 1018);
							else
							if("11".equals(status))
								Utils.sendMessage(mHandler, 1019);
							else
								Utils.sendMessage(mHandler, 1016, "写入IC卡失败");
						} else {
							Utils.sendMessage(mHandler, 1016, "写入IC卡失败");
						}
					} else {
						Utils.sendMessage(mHandler, 1016, "写入IC卡失败");
					}
				} else {
					Utils.sendMessage(mHandler, 1016, "写入IC卡失败");
				}
				
				
			}
		}).start();
    	
    }

	/**
	 * Sends C6 and reports the reply as spaceless hex under 1020; a null or empty reply gives
	 * 1021.
	 */
	public static void getFlushesInfo(Handler mHandler) {
		new Thread(new Runnable() {

			@Override
			public void run() {
				byte[] info = Utils.getReturnValue("C6");
				if(info != null && info.length != 0) {
					String flushesInfo = ByteUtils.getHexStr(info).replace(" ", "");
					Utils.sendMessage(mHandler, 1020, flushesInfo);
				} else {
					Utils.sendMessage(mHandler, 1021);
				}
			}
		}).start();
	}

	/**
	 * 检查更新
	 * @param mHandler
	 */
	private static void checkVersion(Handler mHandler, final Context context) {
		// Needs a network, else 1001. It fetches the server's Update, then reads the device
		// version with A1, taking the text after the first '=' with dots removed as an integer;
		// "V=1.2.3" gives 123.
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					if (!V50Tools.goodNet(context)) {
						Utils.sendMessage(mHandler, 1001 , "没有网络连接");
						return;
					}
					String data = new HttpPostRepay().submitDataByDoPost(mCheckVersionURL, null);
					String itemTemp = URLDecoder.decode(data, "UTF-8");
					Gson gson = new Gson();
					Update update = gson.fromJson(itemTemp, Update.class);
					
					byte[] result = Utils.getReturnValue("A1");
					if(result == null) {
						Utils.sendMessage(mHandler, 1001 , "蓝牙传输数据失败");
					} else {
						String posLocVersionStr = new String(result).split("=")[1].replace(".", "");
						int posLocVersionInt = Integer.parseInt(posLocVersionStr);
						String posSerVersionStr = update.getSdkPosVersion().replace(".", "");
						int posSerVersionInt = Integer.parseInt(posSerVersionStr);
						// A device version below the server's, such as 123 against 124, reports
						// 1002 and starts the download without fetching the terminal key.
						// Otherwise the key is fetched exactly as in init.
						if(posLocVersionInt < posSerVersionInt) {
							Utils.sendMessage(mHandler, 1002);
							V50Tools.beginDownloadPos(mHandler, update.getSdkPosUrl(), SecretKey);
						} else {
							byte[] keyResult = Utils.getReturnValue("D3 02");
							if (keyResult == null) {
								Utils.sendMessage(mHandler, 1001 , "蓝牙传输失败");
							} else {
								String keyStr = new String(keyResult);
								mDecodeKey = keyStr.substring(1, keyStr.length());
								Utils.sendMessage(mHandler, 1000);
							}
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
					// Any exception, including a parse or network error, ends with 1001.
					Utils.sendMessage(mHandler, 1001 , "打开POS失败");
				}
			}
		}).start();
	}

	/**
	 * 内部处理IC卡支付
	 * @param cash 交易金额
	 */
	private static void onHandleICcard(Handler mHandler, String cash) {
		// Runs the IC-card sequence in order: PIN through B1, the PIN in plain form through D2,
		// the amount through D1, then C3, C8 and C5. Any step that fails stops with 1006, and
		// success reports 1005 with the bean.
		new Thread(new Runnable() {
			@Override
			public void run() {
				// i.输入密码
				String pin = getPassword(mHandler, cash);
				if(pin == null) {
					Utils.sendMessage(mHandler, 1006 , "没有获取到密码");
					return;
				}
				
				// ii.发送明文密码
				boolean sendPlainPassResult = Utils.getStatusValue("D2 " + V50Tools.formatSendData(pin));
				
				if(!sendPlainPassResult) {
					Utils.sendMessage(mHandler, 1006 , "发送密码错误");
					return;
				}
				// iii.发送金额
				boolean sendMoneyResult = Utils.getStatusValue("D1 " + V50Tools.formatSendData(cash + ""));

				if(sendMoneyResult) {
					// iv.发送银行指令
					SimpleDateFormat df = new SimpleDateFormat("yyyyMMddHHmmss");//设置日期格式
					// The first field is sent with its length, and the yyyyMMddHHmmss timestamp is
					// sent without one.
					String C3Hex = "C3 " + V50Tools.formatSendData("100001") + " " 
								+ V50Tools.formatSendDataNotLength(df.format(new Date()));
					
					byte[] result = Utils.getReturnValue(C3Hex);
					
					// Count 1 stands for the first attempt, so C3 is sent at most four times, 200
					// ms apart, before failing.
					int count = 1;
					
					while(result == null) {
						if(count >= 4) {
							Utils.sendMessage(mHandler, 1006 , "没有获取到IC卡信息");
							return;
						}
						// 200毫秒后发包
						try {
							Thread.sleep(200);
						} catch (InterruptedException e) {
							e.printStackTrace();
						}
						result = Utils.getReturnValue(C3Hex);
						count ++;
					}
					
					String info = ByteUtils.getHexStr(result);
					// The C3 reply is reformatted into the data55 value of the bean.
					String data55 = Utils.formatReturnInfo(info);
					
					byte[] ICCardResult = Utils.getReturnValue("C8");
					if(ICCardResult == null) {
						Utils.sendMessage(mHandler, 1006 , "没有获取到IC卡信息");
						return;
					}
					String tmp = ByteUtils.getHexStr(ICCardResult);
					// The C8 reply is decoded to text and its first two characters are skipped.
					// The card number is the text before '=' and the track data is the text before
					// '|'.
					String ic_cardNo = V50TLVUtils.getStringFromHex(tmp).substring(2).split("=")[0];
					String ic_cardTwoData = V50TLVUtils.getStringFromHex(tmp).substring(2).split("\\|")[0];
					String[] twoArray = ic_cardTwoData.split("=");
					// 获取卡序列号 23 域
					byte[] Data23Result = Utils.getReturnValue("C5");
					if(Data23Result == null) {
						Utils.sendMessage(mHandler, 1006 , "没有获取到IC卡信息");
						return;
					}
					// The first character of the C5 reply is dropped, as with the other text
					// replies.
					String ic_data23 = new String(Data23Result).substring(1);
					
					// Same 48-character F padding as the magnetic-stripe track 2.
					String trackTwo = ic_cardTwoData.replace(";", "").replace("?", "").replace("=", "D");
					while(trackTwo.length() < 48) {
						trackTwo += "F";
					}
					V50ICCardBean v50ICCardBean = new V50ICCardBean();
					v50ICCardBean.setCardNo(ic_cardNo);
					v50ICCardBean.setData23(ic_data23);
					v50ICCardBean.setData55(data55);
					v50ICCardBean.setExpireDate(twoArray[1].substring(0, 4));
					if("".equals(pin)) {
						v50ICCardBean.setPin(pin);
					}else {
						v50ICCardBean.setPin(Utils.getEncodePin(pin,ic_cardNo,mPinKey));
					}
					v50ICCardBean.setTrackTwo(V50Tools.encode(trackTwo,mPinKey));
					
					Utils.sendMessage(mHandler, 1005 , v50ICCardBean);
					
				} else {
					Utils.sendMessage(mHandler, 1006 , "发送金额错误");
				}
				
			}
		}).start();
	}

	/**
	 * 查询IC卡卡号
	 * @param mHandler
	 */
	private static void getIcCardNum(final Handler mHandler) {
		// Runs the same D2, D1, C3 and C8 steps as onHandleICcard with a fixed PIN, amount and C3
		// field. It reads only the card number, reporting 1013 with it or 1014 on failure.
		new Thread(new Runnable() {
			@Override
			public void run() {
				
				// i.发送明文密码
				boolean sendPlainPassResult = Utils.getStatusValue("D2 " + V50Tools.formatSendData("123456"));
				
				if(!sendPlainPassResult) {
					Utils.sendMessage(mHandler, 1014 , "获取IC卡数据错误");
					return;
				}
				// ii.发送金额
				boolean sendMoneyResult = Utils.getStatusValue("D1 " + V50Tools.formatSendData("0.01"));

				if(sendMoneyResult) {
					// iii.发送银行指令
					SimpleDateFormat df = new SimpleDateFormat("yyyyMMddHHmmss");//设置日期格式
					String C3Hex = "C3 " + V50Tools.formatSendData("000001") + " " 
							+ V50Tools.formatSendDataNotLength(df.format(new Date()));
					
					byte[] result = Utils.getReturnValue(C3Hex);
					
					int count = 1;
					
					while(result == null) {
						if(count >= 4) {
							Utils.sendMessage(mHandler, 1014 , "没有获取到IC卡信息");
							return;
						}
						// 200毫秒后发包
						try {
							Thread.sleep(200);
						} catch (InterruptedException e) {
							e.printStackTrace();
						}
						result = Utils.getReturnValue(C3Hex);
						count ++;
					}
					
					byte[] ICCardResult = Utils.getReturnValue("C8");
					String tmp = ByteUtils.getHexStr(ICCardResult);
					String ic_cardNo = V50TLVUtils.getStringFromHex(tmp).substring(2).split("=")[0];
					
					Utils.sendMessage(mHandler, 1013 , ic_cardNo);
					
				} else {
					Utils.sendMessage(mHandler, 1014 , "获取IC卡数据错误");
				}
				
			}
		}).start();
	}

	/**
	 * 获取密码
	 * @param mHandler
	 * @param message
	 * @return
	 */
	private static String getPassword(Handler mHandler, String message) {
		// i.输入密码
		String pin = "";
		Utils.sendMessage(mHandler, 1008);
		// Builds B1 with "06", the message length as two decimal digits, and the message bytes in
		// hex; "%2s" pads with a space that becomes '0', so "12.50" gives "05". Code 1008 goes out
		// first, and the parsed input is returned, which may be empty. Callers store an empty
		// result without encryption.
		String hex = "B1 " + "06 " + String.format("%2s", message.length()).replace(" ", "0") + " " + ByteUtils.getHexStr(message.getBytes());
		String pass = SecretKey;
		byte[] data = OperationUtils.generate(hex, pass);
		BluetoothConnection connection = CBApplication.getInstance().getConnection();
		NetRequestUtil netRequestUtil = new NetRequestUtil();
		byte[] result = netRequestUtil.sendData(data,connection);
		if(result == null)
			return null;
		pin = MessageDataUtil.getInput(result, pass);
		return pin;
	}

}
