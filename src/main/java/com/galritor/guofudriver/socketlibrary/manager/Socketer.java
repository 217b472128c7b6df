package com.galritor.guofudriver.socketlibrary.manager;

import android.content.Context;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.galritor.guofudriver.config.Config;
import com.galritor.guofudriver.view.event.RefreshDataServiceEvent;

import org.greenrobot.eventbus.EventBus;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.net.Socket;
import java.nio.charset.Charset;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 类名: 服务端推送的长连接. 连接 Config 的 socket 地址, 发送一行登录信息,
 * 之后每收到一行 JSON {"message":..., "orderType":...} 就发出 RefreshDataServiceEvent
 */
public class Socketer {

    private static final String TAG = "Socketer";
    private static final Charset UTF_8 = Charset.forName("UTF-8");
    private static Socketer instance;

    /**
     * 发送与关闭按调用顺序在这个线程上执行
     */
    private final ExecutorService writeExecutor = Executors.newSingleThreadExecutor();
    private Socket socket;
    private Writer writer;

    public static synchronized Socketer getInstance(Context context) {
        if (instance == null) {
            instance = new Socketer();
        }
        return instance;
    }

    /**
     * 用登录 token 建立连接 (有 "Bearer " 前缀时去掉), 已有连接先关闭
     */
    public void connect(String token) {
        final String loginToken = token != null && token.startsWith("Bearer ") ? token.substring(7) : token;
        writeExecutor.execute(new Runnable() {
            @Override
            public void run() {
                closeSocket();
                try {
                    final Socket s = new Socket(Config.getSocketHost(), Config.getSocketPort());
                    synchronized (Socketer.this) {
                        socket = s;
                        writer = new OutputStreamWriter(s.getOutputStream(), UTF_8);
                    }
                    JSONObject login = new JSONObject();
                    login.put("type", "LOGIN");
                    login.put("token", loginToken);
                    writeLine(login.toJSONString());
                    Thread reader = new Thread(new Runnable() {
                        @Override
                        public void run() {
                            read(s);
                        }
                    }, "Socketer-reader");
                    reader.setDaemon(true);
                    reader.start();
                } catch (IOException e) {
                    Log.e(TAG, "connect failed", e);
                }
            }
        });
    }

    private void read(Socket s) {
        try {
            BufferedReader in = new BufferedReader(new InputStreamReader(s.getInputStream(), UTF_8));
            String line;
            while ((line = in.readLine()) != null) {
                if (line.trim().length() == 0) {
                    continue;
                }
                try {
                    JSONObject push = JSON.parseObject(line);
                    EventBus.getDefault().post(new RefreshDataServiceEvent(push.getString("message"),
                            push.getIntValue("orderType")));
                } catch (RuntimeException e) {
                    Log.e(TAG, "bad push: " + line, e);
                }
            }
        } catch (IOException e) {
            // 连接已关闭
        }
    }

    /**
     * 发送一行数据
     */
    public void sendStrData(final String data) {
        writeExecutor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    writeLine(data);
                } catch (IOException e) {
                    Log.e(TAG, "send failed", e);
                }
            }
        });
    }

    /**
     * 关闭连接 (在之前的发送完成之后)
     */
    public void closeConnect() {
        writeExecutor.execute(new Runnable() {
            @Override
            public void run() {
                closeSocket();
            }
        });
    }

    private synchronized void writeLine(String data) throws IOException {
        if (writer == null) {
            return;
        }
        writer.write(data);
        writer.write("\n");
        writer.flush();
    }

    private synchronized void closeSocket() {
        if (socket != null) {
            try {
                socket.close();
            } catch (IOException e) {
                Log.e(TAG, "close failed", e);
            }
        }
        socket = null;
        writer = null;
    }
}
