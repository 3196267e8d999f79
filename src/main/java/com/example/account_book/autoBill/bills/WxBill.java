/*
 * Reads the text of the WeChat screen that is showing, works out which kind of payment page it is
 * from fixed Chinese phrases, and pulls out an amount, a title, a time and an order number for one
 * bookkeeping entry. dealWxBill is the entry point: it calls lookForAll on the root node, then
 * reads the inherited allInfos list through one branch per page kind, and finally passes the
 * result to sendFlutter. The private helpers all scan allInfos in order, so they only see useful
 * data after lookForAll has run. Two static fields, shared by every instance, keep the same bill
 * from being sent twice.
 */
package com.example.account_book.autoBill.bills;

import android.util.Log;
import android.view.accessibility.AccessibilityNodeInfo;

import com.example.account_book.utils.Utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class WxBill extends BaseBill {
    /**
     * Milliseconds of the last sendFlutter call; it starts at 0, so the first page is never
     * skipped by the 3-second check.
     */
    static long lastSuccessTime;
    /**
     * Set to true when an entry is sent and cleared whenever a page gives no price or throws;
     * while it is true, later pages with a price are not sent, so a page that stays on screen is
     * recorded once.
     */
    static boolean hasFindBill;

    @Override
    String getSource() {
        return "wechat";
    }

    /**
     * Each branch below fills some of title, finalPrice, time and orderNo, and the tail of the
     * method decides whether to send; a branch that returns early or leaves finalPrice empty
     * clears hasFindBill.
     */
    public void dealWxBill(AccessibilityNodeInfo rootInActiveWindow) {
        try {
            // 两次成功时间跨度小于3s，那么忽略此次记账
            if ((System.currentTimeMillis() - lastSuccessTime) < 3000) {
                return;
            }
            // 将当前页面所有的子节点合并为一个列表
            lookForAll(rootInActiveWindow);
            // 打印所有的子节点的内容
            Log.i("xiaoxiao----", "--------------");
            allInfos.forEach(e -> Log.i("xiaoxiao----", e));
            // 首先先排出特殊条件
            String title = "";
            String finalPrice = "";
            String time = "";
            String orderNo = "";

            String hongbaoText = getTextWithInfo("的红包");
            String rechargeDoneText = getTextWithInfo("已存入零钱");
            // A transfer still waiting to be accepted is not recorded, and the flag is cleared so
            // a later page can be.
            if (!Utils.isEmpty(getTextWithInfo("待你收款"))) {
                hasFindBill = false;
                return;
            }
            if (!Utils.isEmpty(rechargeDoneText) && !Utils.isEmpty(hongbaoText)) {
                title = "领取了微信红包";
                // The price is read two entries before the 已存入零钱 text; for example, if that text
                // is at index 6, index 4 is used, and any computed index below 2 stops here.
                int priceIndex = getTextIndex("已存入零钱") - 2;
                if (priceIndex < 2) {
                    hasFindBill = false;
                    return;
                }
                String priceText = allInfos.get(priceIndex);
                try {
                    // The parse only checks the format; if the text is not a plain number, the
                    // first text found with 元 is used, with 元 removed.
                    Double.parseDouble(priceText);
                    finalPrice = priceText;
                } catch (Exception e) {
                    String tempPrice = getPriceTextWithString("元");
                    if (tempPrice == null) {
                        finalPrice = "";
                    } else {
                        finalPrice = tempPrice.replace("元", "");
                    }
                }
            } else if (!Utils.isEmpty(getTextWithInfo("的红包")) && !Utils.isEmpty(getTextWithInfo("1个红包共"))) {
                // 说明是微信发了，某人领取的消息
                title = "发了一个红包";
                int i = getTextIndex("1个红包共");
                String tempStr = allInfos.get(i);
                // Takes the text after 共 up to its last character, so 1个红包共5.00元 gives 5.00;
                // adding a char to a String concatenates, giving -5.00 as an outgoing amount.
                String tempS = tempStr.substring(tempStr.indexOf("共") + 1, tempStr.length() - 1);
                finalPrice = '-' + tempS.replace("-", "");
            } else if (!Utils.isEmpty(getTextWithInfo("的红包")) && !Utils.isEmpty(getTextWithInfo("等待对方领取"))) {
                title = "发了一个红包";
                int i = getTextIndex("等待对方领取");
                String tempStr = allInfos.get(i);
                // The amount lies between 额 and 元 in the same text that holds 等待对方领取, e.g.
                // 金额10.00元 gives 10.00 and then -10.00.
                String tempS = tempStr.substring(tempStr.indexOf("额") + 1, tempStr.indexOf("元"));
                finalPrice = '-' + tempS.replace("-", "");
            } else if (!Utils.isEmpty(getTextWithInfo("1天内对方未收款，将退还给你。提醒对方收款")) &&
                    !Utils.isEmpty(getTextWithInfo("转账时间"))) {
                String money = getPriceTextWithString("¥");
                if (Utils.isEmpty(money)) {
                    hasFindBill = false;
                    return;
                }
                time = getPriceTextWithTwoString("日", "月");
                // Any minus sign already in the text is stripped before one is added, so the
                // amount is always written as outgoing.
                finalPrice = '-' + money.replace("¥", "").replace("-", "");
                title = "";
            } else if (!Utils.isEmpty(getTextWithInfo("退款时间")) || !Utils.isEmpty(getTextWithInfo("收款时间")) ||
                    !Utils.isEmpty(getTextWithInfo("转账时间")) || !Utils.isEmpty(getTextWithInfo("支付时间")) ||
                    !Utils.isEmpty(getTextWithInfo("到账时间"))) {
                // Detail page branch: a missing or zero amount means no entry is made.
                Double detailAmount = findWechatDetailAmount();
                if (detailAmount == null || detailAmount == 0) {
                    hasFindBill = false;
                    return;
                }
                // This starts as the Double's own string form, so -12.5 reads "-12.5" until
                // formatAmount is applied.
                String displayString = detailAmount + "";
                String goodsText = "";
                String ownerText = "";
                if (!Utils.isEmpty(getTextWithInfo("商品"))) {
                    String goodsValue = getValueAfterLabel("商品说明", "商品");
                    if (!Utils.isEmpty(goodsValue)) {
                        goodsText = "，" + goodsValue;
                    }
                }
                if (!Utils.isEmpty(getTextWithInfo("商户")) || !Utils.isEmpty(getTextWithInfo("商户全称"))) {
                    String ownerValue = getValueAfterLabel("商户全称", "商户名称", "商户");
                    if (!Utils.isEmpty(ownerValue)) {
                        ownerText = "，" + ownerValue;
                    }
                }
                title = getWechatDetailTitle() + ownerText;
                // substring(1) drops the leading comma; goods text is only added if the title does
                // not already contain it, and getWechatDetailTitle often returns the goods text
                // itself.
                if (!Utils.isEmpty(goodsText) && !title.contains(goodsText.substring(1))) {
                    title += goodsText;
                }
                // Transfer pages replace the title built above and take their time from the label
                // that matches the direction.
                if (!Utils.isEmpty(getTextWithInfo("你已收款，资金已存入零钱")) || !Utils.isEmpty(getTextWithInfo("转账-来自"))) {
                    title = "收到他人转账";
                    if (!Utils.isEmpty(getTextWithInfo("收款时间"))) {
                        time = getValueAfterLabel("收款时间");
                    } else if (!Utils.isEmpty(getTextWithInfo("到账时间"))) {
                        time = getValueAfterLabel("到账时间");
                    }
                } else if (!Utils.isEmpty(getTextWithInfo("转账-转给"))) {
                    title = "转账给他人";
                    time = getValueAfterLabel("转账时间");
                } else if (!(Utils.isEmpty(getTextWithInfo("更多信息")) || Utils.isEmpty(getTextWithInfo("已收款")) || Utils.isEmpty(getTextWithInfo("转账时间")))) {
                    // 这种情况是你转账给别人
                    title = "转账给他人";
                    time = getValueAfterLabel("转账时间");
                } else {
                    // Labels are tried in this order across all texts, so the broad 时间 is only
                    // used when none of the labels before it appears anywhere.
                    time = getValueAfterLabel("支付时间", "交易时间", "时间", "到账时间", "退款时间");
                }
                if (Utils.isEmpty(time)) {
                    // Falls back to the current moment in the same 年/月/日 format the page labels
                    // use.
                    time = new SimpleDateFormat("yyyy年MM月dd日 HH:mm:ss").format(new Date(System.currentTimeMillis()));
                }

                if (!Utils.isEmpty(getTextWithInfo("单号"))) {
                    orderNo = getValueAfterLabel("交易单号", "转账单号", "订单号", "商户单号", "单号");
                }
                // On a 退款成功 page the amount is made positive; otherwise a refunded sum is added
                // back, e.g. -10.0 with 已退款10.00 sums to 0.00, a full refund recorded as 10.00
                // with a 退款成功 title, while -30.0 with 10.00 records -20.00.
                if (containsAnyText("退款成功")) {
                    displayString = displayString.replace("-", "");
                    title = "退款成功，" + title;
                } else {
                    String refundedAmount = getRefundAmountText();
                    if (!Utils.isEmpty(refundedAmount)) {
                        // Both strings come from a Double and from a digits-only regex group, so
                        // these parses do not hit malformed text.
                        double currentAmount = Double.parseDouble(displayString);
                        double refundedValue = Double.parseDouble(refundedAmount);
                        double originalAmount = currentAmount + refundedValue;
                        if (isFullRefund(originalAmount)) {
                            displayString = formatAmount(Math.abs(refundedValue));
                            title = prefixRefundDesc(title);
                        } else {
                            displayString = formatAmount(originalAmount);
                        }
                    }
                }
                if (containsAnyText("还款成功")) {
                    // A repayment is always recorded as outgoing, whatever sign the page showed.
                    displayString = "-" + displayString.replace("-", "");
                }

                // Prefixes stack in this order, so a page with both words gets a title starting
                // 转账，提现，.
                if (!Utils.isEmpty(getTextWithInfo("提现"))) {
                    title = "提现，" + title;
                }
                if (!Utils.isEmpty(getTextWithInfo("转账"))) {
                    title = "转账，" + title;
                }
                finalPrice = displayString;
            } else if (Utils.isEmpty(getTextWithInfo("支付成功")) || Utils.isEmpty(getTextWithInfo("确认收款"))
                    || Utils.isEmpty(getTextWithInfo("完成"))) {
                // 页面上没有任何时间字段，以当前时间记账
                if (!Utils.isEmpty(getTextWithInfo("支付成功")) && !Utils.isEmpty(getTextWithInfo("完成"))) {
                    String money = getPriceTextWithString("￥");
                    finalPrice = "-" + (money == null ? "" : money.replace("￥", "")).replace("-", "");
                    // The second screen text is used as the payee name; a list with fewer than two
                    // texts throws and is handled by the outer catch.
                    title = "转账给" + allInfos.get(1);
                    time = new SimpleDateFormat("yyyy年MM月dd日 HH:mm:ss").format(new Date(System.currentTimeMillis()));
                } else if (allInfos.size() < 3 || Utils.isEmpty(getTextWithInfo("支付成功"))
                        || Utils.isEmpty(getTextWithInfo("返回商家"))) {
                    if (!Utils.isEmpty(getTextWithInfo("1天内对方未收款，将退还给你。提醒对方收款")) && !Utils.isEmpty(getTextWithInfo("转账时间"))) {
                        // 这是转账退款达到一天的情况
                        title = "转账给他人";
                        int i = getTextIndex("1天内对方未收款，将退还给你。提醒对方收款");
                        time = allInfos.get(i + 2);
                        finalPrice = '-' + allInfos.get(i - 1).replace("¥", "").replace("-", "");
                    }
                } else {
                    // 支付成功后返回商家的页面
                    String money = getPriceTextWithString("¥");
                    if (Utils.isEmpty(money)) {
                        money = getPriceTextWithString("￥");
                    }
                    finalPrice = "-" + (money == null ? "" : money.replace("￥", "").replace("¥", "")).replace("-", "");
                    title = "支付给" + allInfos.get(1);
                    time = new SimpleDateFormat("yyyy年MM月dd日 HH:mm:ss").format(new Date(System.currentTimeMillis()));
                }
            } else {
                // 同时出现支付成功、确认收款、完成
                String money = getPriceTextWithString("￥");
                finalPrice = "-" + (money == null ? "" : money.replace("￥", "")).replace("-", "");
                time = new SimpleDateFormat("yyyy年MM月dd日 HH:mm:ss").format(new Date(System.currentTimeMillis()));
                title = "转账给他人";
            }

            // Only the first priced page after the flag was cleared is sent; lastSuccessTime is
            // set before sendFlutter so the 3-second window starts even if the send takes time.
            if (!Utils.isEmpty(finalPrice)) {
                if (!hasFindBill) {
                    hasFindBill = true;
                    if (Utils.isEmpty(time)) {
                        time = new SimpleDateFormat("yyyy年MM月dd日 HH:mm:ss").format(new Date(System.currentTimeMillis()));
                    }
                    lastSuccessTime = System.currentTimeMillis();
                    sendFlutter(finalPrice, title, time, orderNo);
                }
            } else {
                hasFindBill = false;
            }
        } catch (Exception e) {
            e.printStackTrace();
            hasFindBill = false;
        }
    }

    /**
     * Two passes: first, any text that normalizes to an explicitly signed number is returned as
     * is; otherwise the first text accepted by looksLikeAmountLine is used, with its sign set by
     * shouldTreatAsIncome. E.g. 支出¥25.00 normalizes to -25.00 and returns -25.0 in pass one, while
     * ¥25.00 has no sign and returns 25.0 or -25.0 in pass two. Returns null when neither pass
     * finds one.
     */
    private Double findWechatDetailAmount() {
        for (String info : allInfos) {
            if (Utils.isEmpty(info)) continue;
            String normalized = normalizeAmountText(info);
            // Unsigned numbers also match here but are not returned by this pass.
            if (normalized.matches("^[+-]?\\d+(\\.\\d{1,2})?$")) {
                try {
                    double amount = Double.parseDouble(normalized);
                    if (normalized.startsWith("+") || normalized.startsWith("-")) {
                        return amount;
                    }
                } catch (Exception ignored) {
                }
            }
        }
        for (String info : allInfos) {
            if (Utils.isEmpty(info) || !looksLikeAmountLine(info)) continue;
            String normalized = normalizeAmountText(info);
            Matcher matcher = Pattern.compile("[+-]?\\d+(?:\\.\\d{1,2})?").matcher(normalized);
            if (!matcher.find()) continue;
            try {
                double amount = Double.parseDouble(matcher.group());
                if (shouldTreatAsIncome()) {
                    return Math.abs(amount);
                }
                return -Math.abs(amount);
            } catch (Exception ignored) {
            }
        }
        return null;
    }

    /**
     * Texts naming refunds, order numbers or times are rejected first; a bare integer such as 12
     * is not accepted, while 12.5, ¥12 and 收入12.00元 are.
     */
    private boolean looksLikeAmountLine(String info) {
        String text = info.trim();
        if (text.contains("已退款") || text.contains("退款记录") || text.contains("单号") || text.contains("时间")) {
            return false;
        }
        return text.matches("^[+-][¥￥]?\\d+(\\.\\d{1,2})?$")
                || text.matches("^[¥￥]\\d+(\\.\\d{1,2})?$")
                || text.matches("^\\d+\\.\\d{1,2}$")
                || text.matches("^(支出|收入|入账)\\s*[¥￥]?\\d+(\\.\\d{1,2})?元?$");
    }

    /**
     * 支出 becomes a minus sign while 收入 and 入账 are dropped, and the full-width and Unicode minus
     * signs become ASCII hyphens so the sign regex sees them.
     */
    private String normalizeAmountText(String info) {
        return info.trim()
                .replace("¥", "")
                .replace("￥", "")
                .replace("元", "")
                .replace("支出", "-")
                .replace("收入", "")
                .replace("入账", "")
                .replace("－", "-")
                .replace("−", "-")
                .replaceAll("\\s+", "");
    }

    /**
     * Received transfers and money paid into the account count as income, but 到账时间 alone does not
     * when the page also mentions 提现.
     */
    private boolean shouldTreatAsIncome() {
        return !Utils.isEmpty(getTextWithInfo("你已收款，资金已存入零钱"))
                || !Utils.isEmpty(getTextWithInfo("转账-来自"))
                || !Utils.isEmpty(getTextWithInfo("收款时间"))
                || (!Utils.isEmpty(getTextWithInfo("到账时间")) && Utils.isEmpty(getTextWithInfo("提现")));
    }

    /**
     * Labels are tried in order, each over every text: a text containing the label gives what is
     * left after removing the label and leading separators, so 商户名称：X gives X; if nothing is left,
     * the next text is used unless it is itself a field name. Returns "" when no label yields a
     * value.
     */
    private String getValueAfterLabel(String... labels) {
        for (String label : labels) {
            if (Utils.isEmpty(label)) continue;
            for (int i = 0; i < allInfos.size(); i++) {
                String current = allInfos.get(i);
                if (Utils.isEmpty(current) || !current.contains(label)) continue;
                // A bare 商品说明 would leave 说明 after removing 商品, so it is skipped when searching
                // for 商品.
                if (label.equals("商品") && current.contains("商品说明") && current.trim().equals("商品说明")) continue;
                // Keeps the 商户 label from picking up the merchant order number.
                if (label.equals("商户") && current.contains("商户单号")) continue;
                String sameLineValue = current.replace(label, "")
                        .replaceFirst("^[：:,，\\s]+", "")
                        .trim();
                if (!Utils.isEmpty(sameLineValue)) {
                    return sameLineValue;
                }
                if (i + 1 < allInfos.size()) {
                    String nextLine = allInfos.get(i + 1);
                    if (!Utils.isEmpty(nextLine) && !isWechatDetailFieldName(nextLine)) {
                        return nextLine;
                    }
                }
            }
        }
        return "";
    }

    private boolean isWechatDetailFieldName(String text) {
        // Empty text counts as a field name, so it is never used as a value.
        if (Utils.isEmpty(text)) return true;
        String value = text.trim();
        return value.equals("当前状态")
                || value.equals("支付时间")
                || value.equals("交易时间")
                || value.equals("退款时间")
                || value.equals("收款时间")
                || value.equals("转账时间")
                || value.equals("到账时间")
                || value.equals("商品")
                || value.equals("商品说明")
                || value.equals("商户")
                || value.equals("商户全称")
                || value.equals("收单机构")
                || value.equals("支付方式")
                || value.equals("付款方式")
                || value.equals("交易单号")
                || value.equals("订单号")
                || value.equals("商户单号")
                || value.equals("商户名称")
                || value.equals("单号");
    }

    /**
     * Prefers goods text, then merchant name, then the first screen text that is not a field name,
     * button, refund note or amount, and finally 微信账单.
     */
    private String getWechatDetailTitle() {
        String goodsValue = getValueAfterLabel("商品说明", "商品");
        if (!Utils.isEmpty(goodsValue)) {
            return goodsValue;
        }
        String merchantValue = getValueAfterLabel("商户全称", "商户名称", "商户");
        if (!Utils.isEmpty(merchantValue)) {
            return merchantValue;
        }
        for (String info : allInfos) {
            if (Utils.isEmpty(info) || isBadWechatDetailTitle(info)) continue;
            return info;
        }
        return "微信账单";
    }

    private boolean isBadWechatDetailTitle(String info) {
        String text = info.trim();
        return isWechatDetailFieldName(text)
                || text.equals("返回")
                || text.equals("关闭")
                || text.equals("完成")
                || text.equals("全部账单")
                || text.equals("账单")
                || text.equals("退款记录")
                || text.equals("商家小程序")
                || text.contains("已退款")
                || looksLikeAmountLine(text);
    }

    private boolean containsAnyText(String text) {
        return !Utils.isEmpty(getTextWithInfo(text));
    }

    private String getRefundAmountText() {
        // Accepts half- or full-width parentheses and currency signs and returns only the number,
        // so 已退款(¥3.50) gives 3.50; only the first matching text is used.
        Pattern pattern = Pattern.compile("已退款[（(]?[¥￥]?([0-9]+(?:\\.[0-9]{1,2})?)[）)]?");
        for (String info : allInfos) {
            if (Utils.isEmpty(info)) continue;
            Matcher matcher = pattern.matcher(info);
            if (matcher.find()) {
                return matcher.group(1);
            }
        }
        return "";
    }

    private boolean isFullRefund(double originalAmount) {
        // A sum within half a cent of zero counts as a full refund, which absorbs floating-point
        // error from adding the two amounts.
        return containsAnyText("已全额退款") || Math.abs(originalAmount) < 0.005;
    }

    private String prefixRefundDesc(String title) {
        if (Utils.isEmpty(title)) {
            return "退款成功";
        }
        if (title.startsWith("退款成功")) {
            return title;
        }
        return "退款成功，" + title;
    }

    private String formatAmount(double amount) {
        // Locale.US keeps the decimal point as a dot, where some locales would print 12,50 instead
        // of 12.50.
        return String.format(Locale.US, "%.2f", amount);
    }
}
