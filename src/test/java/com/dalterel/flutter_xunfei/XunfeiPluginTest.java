package com.dalterel.flutter_xunfei;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.example.account_book.MainActivity;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SpeechRecognizer;

import io.flutter.embedding.engine.dart.DartExecutor;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** Dictation driven from the channels as the Dart side uses them. */
@RunWith(RobolectricTestRunner.class)
public class XunfeiPluginTest {
  private final List<Map<?, ?>> events = new ArrayList<>();
  private final List<String> answers = new ArrayList<>();
  private DartExecutor dart;
  private SpeechRecognizer recognizer;

  @Before
  public void setUp() {
    // setup() runs configureFlutterEngine, so the plugin is registered before any channel call.
    dart = Robolectric.buildActivity(MainActivity.class).setup().get().getFlutterEngine().getDartExecutor();
    dart.setDartListener("flutter_xf_event", event -> events.add((Map<?, ?>) event));
    // This subscribes before initXF so no event is missed. Its answer is the first entry in
    // answers.
    dart.callNative("flutter_xf_event", new MethodCall("listen", null), answers(answers));
    call("initXF");
    call("startListening");
    // This is the recognizer that startListening made; the test feeds it the callbacks directly.
    recognizer = SpeechRecognizer.getRecognizer();
  }

  @Test
  public void dictationSendsJoinedTextAndVolumesUntilStoppedOrCancelledAndStartsAfresh() throws Exception {
    recognizer.feedBeginOfSpeech();
    recognizer.feedVolume(12);
    // The volume is resent on a timer off the main thread. A real wait of 2.5 s lets at least two
    // ticks post, and idling the looper delivers them.
    Thread.sleep(2500);
    ShadowLooper.idleMainLooper();
    int volumeEvents = count("onVolume");
    assertTrue(volumeEvents >= 2);
    recognizer.feedResult(result(1, "今天"), false);
    // sn 1 is not last and sn 2 is, so one event carries both, joined in order.
    recognizer.feedResult(result(2, "午饭三十元"), true);

    Map<?, ?> recognition = events.get(events.size() - 1);
    assertEquals("onSpeechRecognition", recognition.get("method"));
    assertEquals("今天午饭三十元", recognition.get("text"));
    assertTrue(((String) recognition.get("filePath")).endsWith("iat.wav"));
    // Each volume sent during the session is kept, so the list matches the count of onVolume
    // events.
    assertEquals(volumeEvents, ((List<?>) recognition.get("volumes")).size());
    assertEquals(12, ((List<?>) recognition.get("volumes")).get(0));

    call("stopListening");
    ShadowLooper.idleMainLooper();
    int afterStop = count("onVolume");
    // After stop the timer has ended, so no further volumes arrive.
    Thread.sleep(1500);
    ShadowLooper.idleMainLooper();
    assertEquals(afterStop, count("onVolume"));

    // A new session starts with empty text: "打车" arrives alone, not appended to the earlier
    // result.
    call("startListening");
    recognizer.feedResult(result(1, "打车"), true);
    assertEquals("打车", events.get(events.size() - 1).get("text"));

    recognizer.feedBeginOfSpeech();
    // Cancel drops the session, so a final result arriving later sends nothing.
    call("cancel");
    int afterCancel = events.size();
    recognizer.feedResult(result(2, "十元"), true);
    Thread.sleep(1500);
    ShadowLooper.idleMainLooper();
    assertEquals(afterCancel, events.size());
  }

  @Test
  public void errorToastsItsDescriptionAndEachCallIsAnswered() {
    recognizer.feedError(new SpeechError("网络连接异常"));
    assertEquals("网络连接异常", ShadowToast.getTextOfLatestToast());

    call("nope");
    // listen, initXF and startListening from setUp, then the unknown call.
    assertEquals(Arrays.asList("success:null", "success:null", "success:null", "notImplemented"), answers);
  }

  @Test
  public void eventsReachOnlyTheCurrentSubscription() {
    // Events sent while no one listens are dropped, not queued; after listening again only the
    // later result arrives.
    dart.callNative("flutter_xf_event", new MethodCall("cancel", null), answers(answers));
    recognizer.feedResult(result(1, "早饭"), true);
    assertEquals(0, events.size());

    dart.callNative("flutter_xf_event", new MethodCall("listen", null), answers(answers));
    recognizer.feedResult(result(2, "五元"), true);
    assertEquals(1, events.size());
    assertEquals("五元", events.get(0).get("text"));
  }

  private int count(String method) {
    return (int) events.stream().filter(event -> method.equals(event.get("method"))).count();
  }

  private void call(String method) {
    dart.callNative("flutter_xunfei", new MethodCall(method, null), answers(answers));
  }

  /** One dictation result in the speech service's JSON form, one word per character. */
  private static String result(int sn, String text) {
    List<String> words = new ArrayList<>();
    for (char c : text.toCharArray()) {
      // Each character becomes one ws entry with a single candidate, the form JsonParser reads.
      words.add("{\"bg\":0,\"cw\":[{\"sc\":0,\"w\":\"" + c + "\"}]}");
    }
    // ls stays false even for the last result, because the test passes the last flag to feedResult
    // separately.
    return "{\"sn\":" + sn + ",\"ls\":false,\"bg\":0,\"ed\":0,\"ws\":[" + String.join(",", words) + "]}";
  }

  /** Records what a channel call answered, as the Dart side sees it. */
  public static MethodChannel.Result answers(List<String> answers) {
    return new MethodChannel.Result() {
      @Override
      public void success(Object result) {
        answers.add("success:" + result);
      }

      @Override
      public void error(String errorCode, String errorMessage, Object errorDetails) {
        answers.add("error:" + errorCode);
      }

      @Override
      public void notImplemented() {
        answers.add("notImplemented");
      }
    };
  }
}
