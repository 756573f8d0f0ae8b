/*
 * Installs itself as the process-wide handler for uncaught exceptions, keeping the previous
 * handler. On a crash it prints the trace, shows a toast from a new thread with its own Looper,
 * reports the error through MobclickAgent, and appends a timestamp, the message and the stack
 * trace to a crash log file. It then waits a second, finishes the activities and kills the
 * process.
 */
package com.tallanex.partner.app;

import android.os.Looper;
import android.util.Log;
import android.widget.Toast;

import com.umeng.analytics.MobclickAgent;
import com.tallanex.partner.utils.PathUtil;
import com.tallanex.partner.utils.StringUtil;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

public class CrashHandler implements Thread.UncaughtExceptionHandler {
	static final String LOG_NAME = "/crash.txt";
	private Thread.UncaughtExceptionHandler mDefaultHandler;
	InitApplication application;

	/**
	 * The previous default handler must be read before this one replaces it, or it would be lost.
	 */
	public CrashHandler(InitApplication application) {
		mDefaultHandler = Thread.getDefaultUncaughtExceptionHandler();
		Thread.setDefaultUncaughtExceptionHandler(this);
		this.application = application;
	}

	@Override
	public void uncaughtException(Thread thread, Throwable ex) {

		if (!handleException(ex) && mDefaultHandler != null) {
			mDefaultHandler.uncaughtException(thread, ex);
			application.finishActivity();
		} else {

			try {
				Log.i(LOG_NAME, "exit start");
				// The one-second pause gives the toast thread a chance to display before the
				// process is killed.
				Thread.sleep(1000);
				application.finishActivity();
				android.os.Process.killProcess(android.os.Process.myPid());
				System.exit(1);
				Log.i(LOG_NAME, "exit end");
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * 自定义错误处理
	 * 
	 * @param ex
	 * @return 是否处理
	 */
	private boolean handleException(Throwable ex) {
		if (ex == null)
			return true;

		ex.printStackTrace();// 打印异常栈

		new Thread() {
			@Override
			public void run() {
				// A plain background thread has no Looper and Toast needs one to show; loop keeps
				// the thread running until the process ends.
				Looper.prepare();
				Toast.makeText(CrashHandler.this.application.getApplicationContext(), "应用发生异常，即将退出！,请重新启动应用", Toast.LENGTH_LONG)
						.show();
				Looper.loop();
			}
		}.start();

		MobclickAgent.reportError(application, ex);

		// 将异常信息保存到文件
		saveCrashInfoToFile(ex);
		return true;
	}

	/**
	 * 将异常信息保存到文件
	 * 
	 * @param ex
	 */
	private void saveCrashInfoToFile(Throwable ex) {
		StackTraceElement[] stack = ex.getStackTrace();
		String message = ex.getMessage();
		File f = new File(PathUtil.APP_LOG_PATH + LOG_NAME);
		if (!f.getParentFile().exists()) {
			f.getParentFile().mkdirs();
		}
		String feedContent = "";
		FileWriter fw = null;
		try {
			// Opens in append mode so each crash adds a block after earlier ones instead of
			// overwriting the file.
			fw = new FileWriter(f, true);
			fw.write(StringUtil.currentTime("yyyy-MM-dd kk:mm:ss").toString() + "\r\n\r\n");
			fw.write(message + "\r\n");
			for (int i = 0; i < stack.length; i++) {
				fw.write(stack[i].toString() + "\r\n");
				feedContent += stack[i].toString() + "\r\n";
			}
			fw.write("\r\n");

			fw.flush();

		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			try {
				if (fw != null) {
					fw.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}
}
