package com.example.account_book.autoBill.bills;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;

import com.example.account_book.MainActivity;
import com.google.android.accessibility.selecttospeak.SelectToSpeakService;

import io.flutter.plugin.common.MethodCall;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Screens of the five apps, delivered to the accessibility service as Android would. */
@RunWith(RobolectricTestRunner.class)
public class AutoBillTest {
  private final Application context = RuntimeEnvironment.getApplication();
  private final List<Map<?, ?>> bills = new ArrayList<>();
  private SelectToSpeakService service;

  @Before
  public void setUp() {
    // The parsers keep their once-only state in static fields, which outlive a test.
    WxBill.lastSuccessTime = 0;
    WxBill.hasFindBill = false;
    AlipayBill.hasFindBill = false;
    JdPay.canRecord = false;
    PddPay.canRecord = false;
    MeiTuanPay.canRecord = false;
    // The activity creates MainActivity.methodChannel, which the parsers send bills through. Only
    // addBill calls are kept here.
    MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    activity.getFlutterEngine().getDartExecutor().setDartListener(MainActivity.CHANNEL, message -> {
      MethodCall call = (MethodCall) message;
      if (call.method.equals("addBill")) {
        bills.add((Map<?, ?>) call.arguments);
      }
    });
    setAutoRecord(true);
    // The service reads the switch on every event, so setAutoRecord can change it later in a test.
    service = Robolectric.buildService(SelectToSpeakService.class).create().get();
  }

  @Test
  public void weChatPaymentDetailSendsOneBill() {
    AccessibilityNodeInfo page = ScreenNode.texts("账单详情", "某某便利店", "-25.00", "当前状态", "支付成功",
        "支付时间", "2024年5月1日 12:30:00", "商品", "矿泉水", "商户全称", "某某便利店有限公司", "交易单号", "4200001234");
    deliver("com.tencent.mm", page);
    // Content changes repeat a screen. The second delivery of the same page must not send again.
    deliver("com.tencent.mm", page);

    assertEquals(1, bills.size());
    // The parser reads the amount as a number, so "-25.00" on screen becomes -25.0.
    assertBill("-25.0", "2024年5月1日 12:30:00", "wechat", bills.get(0));
    // priceDesc joins time, goods and merchant with both ASCII and full-width commas, exactly as
    // the parser builds it.
    assertEquals("2024年5月1日 12:30:00,矿泉水，某某便利店有限公司,-25.0元", bills.get(0).get("priceDesc"));
    assertEquals("4200001234", bills.get(0).get("orderNumber"));
    assertTrue(SelectToSpeakService.lastBillSendTime > 0);
  }

  @Test
  public void alipayBillDetailAndPaymentSuccessPagesSendOneBillEach() {
    AccessibilityNodeInfo page = ScreenNode.texts("账单详情", "某某超市有限公司", "交易成功", "支出 36.50 元",
        "支付时间", "2024-05-01 12:30:00", "商品说明", "日用品", "收款方全称", "某某超市有限公司", "订单号", "2024050112300001");
    deliver("com.eg.android.AlipayGphone", page);
    deliver("com.eg.android.AlipayGphone", page);

    assertEquals(1, bills.size());
    // The expense sign is added and the two decimals are kept.
    assertBill("-36.50", "2024-05-01 12:30:00", "aliPay", bills.get(0));
    assertEquals("2024-05-01 12:30:00,某某超市有限公司，日用品,-36.50元", bills.get(0).get("priceDesc"));
    assertEquals("2024050112300001", bills.get(0).get("orderNumber"));

    // Another screen, then a payment-success page that also arrives twice.
    deliver("com.eg.android.AlipayGphone", ScreenNode.texts("全部账单"));
    // The amount follows the ￥ inside the success text itself.
    AccessibilityNodeInfo paid = ScreenNode.texts("支付成功￥12.00", "某某咖啡", "付款方式", "完成");
    deliver("com.eg.android.AlipayGphone", paid);
    deliver("com.eg.android.AlipayGphone", paid);
    assertEquals(2, bills.size());
    assertEquals("-12.00", bills.get(1).get("price"));
  }

  @Test
  public void alipayFallbackAmountKeepsItsSignAndARepaymentIsAnExpense() {
    deliver("com.eg.android.AlipayGphone", ScreenNode.texts("账单详情", "某某科技公司", "交易成功", "共2笔 -8.00元",
        "支付时间", "2024-05-02 09:00:00", "订单号", "2024050209000001"));
    deliver("com.eg.android.AlipayGphone", ScreenNode.texts("全部账单"));
    deliver("com.eg.android.AlipayGphone", ScreenNode.texts("账单详情", "信用卡还款", "还款成功", "1000.00元",
        "创建时间", "2024-05-03 08:00:00", "订单号", "2024050308000001"));

    assertEquals(2, bills.size());
    // This fallback amount already carries its minus, which is kept rather than doubled.
    assertEquals("-8.00", bills.get(0).get("price"));
    // A repayment shows no sign on screen but is still recorded as an expense.
    assertEquals("-1000.00", bills.get(1).get("price"));
  }

  @Test
  public void meituanOrderSendsOneBillOrAsksToScroll() {
    AccessibilityNodeInfo page = ScreenNode.group(
        ScreenNode.withId("com.sankuai.meituan:id/order_detail_title", "订单已完成"),
        ScreenNode.texts("某某餐厅", "合计", "¥45.00", "下单时间", "2024-05-01 18:00:00"));
    deliver("com.sankuai.meituan", page);
    deliver("com.sankuai.meituan", page);
    assertEquals(1, bills.size());
    assertBill("-45.00", "2024-05-01 18:00:00", "meituan", bills.get(0));
    assertEquals("2024-05-01 18:00:00，美团订单，-45.00元", bills.get(0).get("priceDesc"));

    // Another order whose time and number are still below the fold: the user is asked to scroll.
    MeiTuanPay.canRecord = false;
    // The scroll hint is posted under id 100, which needs this permission on newer Android.
    shadowOf(context).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
    deliver("com.sankuai.meituan", ScreenNode.group(
        ScreenNode.withId("com.sankuai.meituan:id/order_detail_title", "订单已完成"),
        ScreenNode.texts("某某餐厅", "合计", "¥45.00")));
    assertEquals(1, bills.size());
    Notification hint = shadowOf((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(100);
    assertNotNull(hint);
    assertEquals("请向下滚动，展示出订单信息，完成自动记账", hint.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
  }

  @Test
  public void meituanConsumedAndRefundScreensWaitForThePaidLabel() {
    deliver("com.sankuai.meituan", ScreenNode.texts("已消费", "某某火锅", "套餐一份"));
    // The first screen lacks 实付 and sends nothing; the bill comes when the paid label appears.
    deliver("com.sankuai.meituan", ScreenNode.texts("已消费", "某某火锅", "实付", "¥88.00"));
    assertEquals(1, bills.size());
    assertEquals("-88.00", bills.get(0).get("price"));
    // No order time is shown, so the bill carries the current time.
    assertTrue(((String) bills.get(0).get("payTime")).matches("\\d{4}-\\d{2}-\\d{2} \\d{2}:\\d{2}:\\d{2}"));

    // A neutral screen clears the once-only state before the refund.
    deliver("com.sankuai.meituan", ScreenNode.texts("首页"));
    deliver("com.sankuai.meituan", ScreenNode.texts("退款成功", "某某火锅", "退款详情"));
    deliver("com.sankuai.meituan", ScreenNode.texts("退款成功", "某某火锅", "实付", "¥20.00"));
    assertEquals(2, bills.size());
    // A refund is recorded as income, with +.
    assertEquals("+20.00", bills.get(1).get("price"));
  }

  @Test
  public void jdOrderSendsOneBill() {
    // This bill is read from these view ids, not from the order of texts.
    String id = "com.jd.lib.ordercenter.feature:id/";
    AccessibilityNodeInfo page = ScreenNode.group(ScreenNode.withId(id + "yb", "已完成"),
        ScreenNode.withId(id + "jn", "¥99.00"), ScreenNode.withId(id + "agv", "某某耳机"),
        ScreenNode.withId(id + "l6", "数量：1"), ScreenNode.withId(id + "xw", "JD2024050101"));
    deliver("com.jingdong.app.mall", page);
    deliver("com.jingdong.app.mall", page);

    assertEquals(1, bills.size());
    Map<?, ?> bill = bills.get(0);
    assertEquals("-99.00", bill.get("price"));
    assertEquals("JD2024050101", bill.get("orderId"));
    assertTrue(((String) bill.get("priceDesc")).endsWith("京东订单，某某耳机，数量：1，-99.00元"));
  }

  @Test
  public void jdScreensWithoutTheirLabelsOrPriceSendNothing() {
    // With no 下单时间 the text fallback sends nothing. The same screen with it sends one bill.
    deliver("com.jingdong.app.mall", ScreenNode.texts("返回", "订单详情", "已完成", "某某耳机", "数量：1",
        "商品总价", "¥99.00", "运费", "¥0.00", "需付款：", "¥99.00", "订单号：", "JD2024050102"));
    assertEquals(0, bills.size());
    deliver("com.jingdong.app.mall", ScreenNode.texts("返回", "订单详情", "已完成", "某某耳机", "数量：1",
        "商品总价", "¥99.00", "需付款：", "¥99.00", "下单时间：", "2024-05-01 09:00:00", "订单号：", "JD2024050102"));
    assertEquals(1, bills.size());
    assertBill("-99.00", "2024-05-01 09:00:00", "meituan", bills.get(0));
    assertEquals("JD2024050102", bills.get(0).get("orderId"));

    deliver("com.jingdong.app.mall", ScreenNode.texts("首页"));
    // A payment-success screen alone carries no amount, so nothing is sent.
    deliver("com.jingdong.app.mall", ScreenNode.texts("支付成功", "京东支付"));
    assertEquals(1, bills.size());
  }

  @Test
  public void pinduoduoPaidAndCancelledOrdersFindTheirOrderNumbers() {
    AccessibilityNodeInfo paid = ScreenNode.group(
        ScreenNode.withId("com.xunmeng.pinduoduo:id/tv_title", "交易成功"),
        ScreenNode.text("下单时间： 2024-05-01 10:00:00"),
        ScreenNode.texts("某某商品", "规格：默认", "实付:,¥9.90元", "订单编号： 240501-123"));
    deliver("com.xunmeng.pinduoduo", paid);
    deliver("com.xunmeng.pinduoduo", paid);
    assertEquals(1, bills.size());
    // The ¥ stays in the price, and the sign goes before it.
    assertBill("-¥9.90", "2024-05-01 10:00:00", "pdd", bills.get(0));
    assertEquals("2024-05-01 10:00:00,某某商品，规格：默认，-¥9.90元", bills.get(0).get("priceDesc"));
    assertEquals("240501-123", bills.get(0).get("orderId"));

    // A price node with no amount field records nothing.
    PddPay.canRecord = false;
    // Without the comma after 实付: no amount field is found.
    deliver("com.xunmeng.pinduoduo", ScreenNode.group(
        ScreenNode.withId("com.xunmeng.pinduoduo:id/tv_title", "交易成功"),
        ScreenNode.texts("某某商品", "规格：默认", "实付:¥9.90", "订单编号： 240501-789")));
    assertEquals(1, bills.size());

    // A cancelled order keeps its number one level higher, beside the price's group.
    PddPay.canRecord = false;
    // For a cancelled order, the 应付 amount is recorded with +.
    deliver("com.xunmeng.pinduoduo", ScreenNode.group(
        ScreenNode.withId("com.xunmeng.pinduoduo:id/tv_title", "交易已取消"),
        ScreenNode.group(ScreenNode.texts("某某商品", "规格：默认", "商品总价:,¥6.00元,应付:,¥5.00元"), ScreenNode.text("订单编号： 240501-456"))));
    assertEquals(2, bills.size());
    assertEquals("+¥5.00", bills.get(1).get("price"));
    assertEquals("240501-456", bills.get(1).get("orderId"));
  }

  @Test
  public void nothingIsSentWhilePausedOrWithoutAnAmount() {
    AccessibilityNodeInfo page = ScreenNode.texts("账单详情", "某某超市有限公司", "交易成功", "支出 36.50 元",
        "支付时间", "2024-05-01 12:30:00", "订单号", "2024050112300001");
    setAutoRecord(false);
    deliver("com.eg.android.AlipayGphone", page);
    assertEquals(0, bills.size());

    setAutoRecord(true);
    // Neither screen shows an amount, so neither sends a bill.
    deliver("com.tencent.mm", ScreenNode.texts("微信支付", "支付时间", "2024年5月1日 12:30:00", "商户全称", "某某便利店"));
    deliver("com.eg.android.AlipayGphone", ScreenNode.texts("账单详情", "某某超市有限公司", "交易成功",
        "支付时间", "2024-05-01 12:30:00", "订单号", "2024050112300001"));
    assertEquals(0, bills.size());
  }

  private void setAutoRecord(boolean open) {
    context.getSharedPreferences("FlutterSharedPreferences", Context.MODE_PRIVATE).edit()
        .putBoolean("flutter.auto_record_open", open).commit();
  }

  private void deliver(String packageName, AccessibilityNodeInfo root) {
    // getRootInActiveWindow returns what is set here.
    shadowOf(service).setRootInActiveWindow(root);
    // The service ignores the event type; only the package name picks the parser.
    AccessibilityEvent event = AccessibilityEvent.obtain(AccessibilityEvent.TYPE_WINDOW_CONTENT_CHANGED);
    event.setPackageName(packageName);
    service.onAccessibilityEvent(event);
  }

  private static void assertBill(String price, String payTime, String source, Map<?, ?> bill) {
    assertEquals(price, bill.get("price"));
    assertEquals(payTime, bill.get("payTime"));
    assertEquals(source, bill.get("source"));
  }
}
