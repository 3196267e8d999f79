/*
 * Runs a speech recognizer for dictation and sends its progress to Dart through an event sink. The
 * constructor creates the recognizer, start() applies the parameters and begins listening with the
 * shared listener, and stop() and cancel() end the session. Once speech begins, a timer adds the
 * latest volume to a shared list every second and posts it back through a Handler. Each result is
 * merged by its sn field into an ordered map, and the joined text is sent with the audio path and
 * the volume list. initEvent can set or clear the sink at any time, and each send checks it for
 * null.
 */
package com.dalterel.flutter_xunfei;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.widget.Toast;

import com.iflytek.cloud.InitListener;
import com.iflytek.cloud.RecognizerListener;
import com.iflytek.cloud.RecognizerResult;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SpeechRecognizer;

import io.flutter.plugin.common.EventChannel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 科大讯飞
 */
public class XunfeiPlugin {

    private String mEngineType = "cloud";
    private String language = "zh_cn";
    private String resultType = "json";
    EventChannel.EventSink eventSink;

    Context context;
    SpeechRecognizer mIat;

    XunfeiPlugin(Context context){
        this.context = context;
        // All field initializers, including mInitListener declared further down, run before this
        // body, so the listener passed here is not null.
        mIat = SpeechRecognizer.createRecognizer(context, mInitListener);
    }

    /**
     * Insertion order is kept so concatenated partial results read in arrival order; start()
     * clears the entries, so each dictation holds only its own text.
     */
    private HashMap<String, String> mIatResults = new LinkedHashMap<String, String>();

    /**
     * 初始化监听
     */
    private InitListener mInitListener = new InitListener() {
        @Override
        public void onInit(int code) {
            // A nonzero code is only shown as a toast; the recognizer is kept and later calls
            // still go to it.
            if (code != 0) {
                Toast.makeText(context, "\u521d\u59cb\u5316\u8bed\u97f3\u5931\u8d25", Toast.LENGTH_SHORT).show();
            }
        }
    };

    /**
     * 配置参数
     */
    public void setParam() {
        // 清空参数
        mIat.setParameter("params", null);
        // 设置听写引擎
        mIat.setParameter("engine_type", mEngineType);
        // 设置返回结果格式
        mIat.setParameter("result_type", resultType);
        // 设置语言
        mIat.setParameter("language", language);
        // 设置语音前端点
        mIat.setParameter("vad_bos", "5000");
        // 设置语音后端点
        mIat.setParameter("vad_eos", "5000");
        // 设置标点符号
        mIat.setParameter("asr_ptt", "1");
        // The recording is saved as wav, and the path set next gets a fresh millisecond timestamp
        // on every setParam call, so each session writes its own file, which onResult reports as
        // filePath.
        mIat.setParameter("audio_format", "wav");
        //设置音频保存路径
        mIat.setParameter("asr_audio_path", context.getExternalFilesDir ("msc").getAbsolutePath() + "/" +  System.currentTimeMillis() + "iat.wav");
    }

    long endTime;
    /**
     * Holds the latest level from onVolumeChanged; the timer only samples it once a second, so
     * changes in between are not recorded.
     */
    int currentVolume = 0;
    public void initEvent(EventChannel.EventSink eventSink) {
        this.eventSink = eventSink;
    }


    /**
     * Resets volume history and results before each session so what is sent to Dart covers only
     * this session.
     */
    public void start(){
        volumes.clear();
        mIatResults.clear();
        currentVolume = 0;
        setParam();
        //不显示听写对话框
        int ret = mIat.startListening(mRecognizerListener);
        // A nonzero return means the session did not start; only a toast reports it, and no event
        // reaches Dart.
        if (ret != 0) {
            Toast.makeText(context, "\u542c\u5199\u5931\u8d25,\u9519\u8bef\u7801\uff1a" + ret, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * With no looper argument, the Handler binds to the thread that builds this object; timer
     * ticks run on the Timer's own thread and hop back through it before touching the sink.
     */
    Handler handler = new Handler();
    public void stop(){
        mIat.stopListening();
        // timer stays null until the first onBeginOfSpeech, hence the check.
        if (timer != null)
          timer.cancel();
        endTime = System.currentTimeMillis();
    }

    public void cancel(){
        mIat.cancel();
        if (timer != null)
          timer.cancel();
    }

    /**
     * The same list instance goes into every volume and result map, so each event carries all
     * samples since start(); after three seconds of speech it holds three.
     */
    List<Integer> volumes  =  new ArrayList<>();

    Timer timer;

    /**
     * 听写监听器
     */
    private RecognizerListener mRecognizerListener = new RecognizerListener() {
        @Override
        public void onBeginOfSpeech() {
            // A new Timer is made at each speech start; it first fires 1000 ms later and then
            // every 1000 ms until stop, cancel, an error or the end of speech cancels it.
            timer = new Timer();
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    volumes.add(currentVolume);
                    final Map<String, Object> map = new HashMap<>();
                    map.put("method", "onVolume");
                    map.put("volumes", volumes);
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (eventSink != null) {
                                eventSink.success(map);
                            }
                        }
                    });
                }
            }, 1000, 1000);
        }
        @Override
        public void onError(SpeechError error) {
            Toast.makeText(context, error.getErrorDescription(), Toast.LENGTH_LONG).show();
            if (timer != null) timer.cancel();
        }
        @Override
        public void onEndOfSpeech() {
            if (timer != null) timer.cancel();
        }
        @Override
        public void onResult(RecognizerResult results, boolean isLast) {
            // resultType is fixed to json, so this branch always runs; text is assembled only
            // while a sink is listening, so results that arrive with no listener are never stored
            // in mIatResults.
            if (resultType.equals("json")) {
                if (eventSink != null) {
                    String text = printResult(results);
                    final Map<String, Object> map = new HashMap<>();
                    map.put("method", "onSpeechRecognition");
                    map.put("text", text);
                    map.put("filePath", mIat.getParameter("asr_audio_path"));
                    map.put("volumes", volumes);
                    eventSink.success(map);
                }
            }
        }

        @Override
        public void onVolumeChanged(int volume, byte[] data) {
            currentVolume = volume;
        }

        @Override
        public void onEvent(int eventType, int isLast, int arg2, Bundle obj) {
        }
    };


    /**
     * Each partial result is stored under its sn key, replacing an earlier entry with the same
     * key, and the returned text joins every stored entry in insertion order; sn 1 "hello" then sn
     * 2 "world" gives "helloworld".
     */
    private String printResult(RecognizerResult results) {
        String text = JsonParser.parseIatResult(results.getResultString());
        String sn = null;
        // 读取json结果中的sn字段
        try {
            JSONObject resultJson = new JSONObject(results.getResultString());
            sn = resultJson.optString("sn");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        mIatResults.put(sn, text);
        StringBuffer resultBuffer = new StringBuffer();
        for (String key : mIatResults.keySet()) {
            resultBuffer.append(mIatResults.get(key));
        }
        return resultBuffer.toString();
    }

}
