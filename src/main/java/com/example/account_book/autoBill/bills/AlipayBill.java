/*
 * Turns the leaf texts of one accessibility node tree into at most one bill record per page.
 * parserAlipayBill fills the inherited allInfos list, first tries the fixed instant-result pages,
 * then, on a bill detail page, reads amount, title, time and order number, mostly from the line
 * right after a label, and hands them to the inherited sendFlutter. Helpers find lines by
 * substring (getTextIndex), exact text (indexOfExact) or regex, and safeGet turns any out-of-range
 * index into an empty string. The static hasFindBill flag, shared by all instances, keeps one page
 * from being sent repeatedly.
 */
package com.example.account_book.autoBill.bills;

import android.text.TextUtils;
import android.util.Log;
import android.view.accessibility.AccessibilityNodeInfo;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class AlipayBill extends BaseBill {
    /**
     * Set just before a send; cleared when a screen is no detail page, has no numeric amount, or
     * throws. While it is set, matching pages return without sending.
     */
    static boolean hasFindBill = false;

    /**
     * Entry point for one Alipay screen. allInfos is only appended to by lookForAll, so clear()
     * must run before each call or old lines mix in. hasFindBill is static and is shared by every
     * instance; a screen that is no bill page resets it.
     */
    public void parserAlipayBill(AccessibilityNodeInfo root) {
        try {
            lookForAll(root);
            // Returning here leaves hasFindBill untouched, so an empty tree neither sends nor
            // re-arms reporting.
            if (allInfos == null || allInfos.isEmpty()) {
                return;
            }

            for (String item : allInfos) {
                Log.i("autobill----", item);
            }

            // 红包、转账、付款、收款的即时结果页
            if (tryReportInstantPage()) {
                return;
            }

            if (!isAlipayBillDetailPage()) {
                hasFindBill = false;
                return;
            }

            String amount = "";
            String title = null;
            String payTime = null;
            String orderNumber = null;

            // findByRegex returns the whole first line containing a match, such as "支出 25.50 元";
            // the same pattern is applied again below to split it into type and number.
            String alipayPriceLine = findByRegex(allInfos,
                    "(支出|收入)\\s*([0-9]+(?:\\.[0-9]+)?)\\s*元");

            if (!TextUtils.isEmpty(alipayPriceLine)) {
                Pattern p = Pattern.compile("(支出|收入)\\s*([0-9]+(?:\\.[0-9]+)?)\\s*元");
                // Whitespace is stripped first, so "支出 25.50 元" and "支出25.50元" both give group 2
                // "25.50". An expense becomes "-25.50" and income stays "25.50".
                Matcher m = p.matcher(alipayPriceLine.replaceAll("\\s+", ""));
                if (m.find()) {
                    String type = m.group(1);
                    String num = m.group(2);
                    if ("支出".equals(type)) {
                        amount = "-" + num;
                    } else {
                        amount = num;
                    }
                }
            }

            // Labels are tried in order and the first one followed by a non-empty line wins.
            // Because getTextIndex matches by substring, a short label such as "商户" can also land
            // on a longer line that contains it.
            title = getAfterAnyLabel(new String[]{"收款方全称", "商户全称", "收款方", "商家", "商户"});
            if (TextUtils.isEmpty(title)) {
                // Only reached when no label is found. It picks a line holding a business keyword,
                // or else the first long line that holds no field word.
                title = firstMerchantCandidate();
            }

            // Goods text is joined after a full-width comma: title "A" and goods "B" give "A，B".
            // With no title, the goods text alone becomes the title.
            String goods = getAfterAnyLabel(new String[]{"商品说明", "商品", "订单标题", "交易备注"});
            if (!TextUtils.isEmpty(goods)) {
                if (TextUtils.isEmpty(title)) {
                    title = goods;
                } else {
                    title = title + "，" + goods;
                }
            }

            payTime = getAfterAnyLabel(new String[]{"支付时间", "创建时间", "交易时间", "时间", "乘车时间"});
            if (TextUtils.isEmpty(payTime)) {
                // A missing time falls back to now, formatted in the default time zone.
                payTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
            }

            // "订单号" is a substring of "商家订单号", so this first lookup can already land on a "商家订单号"
            // line if it comes first on the page.
            orderNumber = getAfterAnyLabel(new String[]{"交易订单号", "订单号", "单号"});
            if (TextUtils.isEmpty(orderNumber)) {
                orderNumber = getAfterAnyLabel(new String[]{"商家订单号"});
            }

            // The status is read from a fixed position, the third collected line. A shorter list
            // gives "" and skips all status handling.
            String status = safeGet(2);

            if (!TextUtils.isEmpty(status)) {
                // A full refund turns an expense into income: "-30.00" becomes "30.00", and the
                // title gets a refund prefix.
                if (status.contains("退款成功")) {
                    if (!TextUtils.isEmpty(amount)) {
                        amount = amount.replace("-", "");
                    }
                    if (!TextUtils.isEmpty(title)) {
                        title = "退款成功，" + title;
                    }
                } else if (status.contains("已退款")) {
                    // A status of exactly "已退款(￥5.00)" reduces to "5.00", and adding it to
                    // "-30.00" gives "-25.0", the net cost. Any other text in the status line
                    // makes refund non-numeric, which clears the amount so that the fallback below
                    // runs.
                    String refund = status.replace("已退款(￥", "").replace(")", "");
                    if (isNumeric(amount) && isNumeric(refund)) {
                        amount = String.valueOf(Double.parseDouble(amount) + Double.parseDouble(refund));
                    } else {
                        Log.w("AlipayBill", "退款金额不合法：price=" + amount + ", temp=" + refund);
                        amount = "";
                    }
                } else if (status.contains("还款成功")) {
                    // A repayment is forced negative whatever sign was found: "12.00" and "-12.00"
                    // both give "-12.00".
                    amount = "-" + amount.replace("-", "");
                }
            }

            // A repayment whose amount was not found yet holds a lone "-".
            if (TextUtils.isEmpty(amount) || "-".equals(amount)) {
                // Second chance for pages without the 支出/收入 form. It takes the first line holding
                // any number followed by 元.
                String rawAmountLine = findByRegex(allInfos,
                        "([+-]?)([0-9]+(?:\\.[0-9]+)?)\\s*元");
                if (!TextUtils.isEmpty(rawAmountLine)) {
                    // Only the matched amount is taken, so "+8.00元" becomes "8.00". Its own minus
                    // sign, a repayment or the word "支出" make it an expense.
                    Matcher m = Pattern.compile("([+-]?)([0-9]+(?:\\.[0-9]+)?)\\s*元").matcher(rawAmountLine);
                    // find() succeeds here because findByRegex already found this same pattern in
                    // this line.
                    m.find();
                    boolean expense = "-".equals(amount) || "-".equals(m.group(1)) || rawAmountLine.contains("支出");
                    amount = (expense ? "-" : "") + m.group(2);
                }
            }

            // Anything that still fails Double.parseDouble ends the parse and re-arms reporting.
            if (TextUtils.isEmpty(amount) || !isNumeric(amount)) {
                hasFindBill = false;
                return;
            }

            // The same page can be delivered many times in a row. The static flag reports it once
            // until a parse fails, yields no amount or another screen arrives.
            if (hasFindBill) {
                return;
            }

            // The flag is set before sending. sendFlutter swallows its own exceptions, so a failed
            // send still counts as reported.
            hasFindBill = true;
            sendFlutter(amount, title, payTime, orderNumber);

        } catch (Exception e) {
            // Any exception re-arms reporting, so the next delivery of the page gets another try.
            hasFindBill = false;
            e.printStackTrace();
        }
    }

    /**
     * Returns true only when a known instant page is recognised with a numeric amount, which is sent
     * unless hasFindBill shows it was already.
     * Branch order matters because several branches share the "发的红包" marker. The amount is read
     * two lines after that marker.
     */
    private boolean tryReportInstantPage() {
        String tempPrice = null;
        String title = "";
        // Instant pages are given the current time in every branch; no time is read from the page.
        String payTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
        String orderNumber = "";

        // Sent red packet with a claim record. This branch needs two companions of "发的红包", so it
        // is tested before the weaker single-companion branches below.
        if (!TextUtils.isEmpty(getTextWithInfo("上滑查看红包领取记录"))
                && !TextUtils.isEmpty(getTextWithInfo("红包详情"))
                && !TextUtils.isEmpty(getTextWithInfo("发的红包"))) {
            // The marker is known to be present, so the index is at least 0. safeGet returns "" if
            // the list ends before marker + 2, and that empty amount makes the method return
            // false.
            tempPrice = extractAmountFromText(safeGet(getTextIndex("发的红包") + 2), true);
            String temp = getTextWithInfo("红包编号：");
            title = "发红包";
            if (!TextUtils.isEmpty(temp)) {
                // Only the text after the prefix is kept: "红包编号：123" gives "123".
                orderNumber = temp.replace("红包编号：", "");
            }
        } else if (!TextUtils.isEmpty(getTextWithInfo("下拉查看封面"))
                && !TextUtils.isEmpty(getTextWithInfo("发的红包"))) {
            tempPrice = extractAmountFromText(safeGet(getTextIndex("发的红包") + 2), false);
            title = "收到了一个红包";
        } else if (!TextUtils.isEmpty(getTextWithInfo("发的红包"))
                && !TextUtils.isEmpty(getTextWithInfo("领取成功，已存入"))) {
            tempPrice = extractAmountFromText(safeGet(getTextIndex("发的红包") + 2), false);
            title = "收到了一个红包";
        } else if (!TextUtils.isEmpty(getTextWithInfo("发的红包"))
                && !TextUtils.isEmpty(getTextWithInfo("查看红包记录"))) {
            tempPrice = extractAmountFromText(safeGet(getTextIndex("发的红包") + 2), true);
            String temp = getTextWithInfo("红包编号：");
            title = "发红包";
            if (!TextUtils.isEmpty(temp)) {
                orderNumber = temp.replace("红包编号：", "");
            }
        } else if (!TextUtils.isEmpty(getTextWithInfo("转账成功￥"))
                && "完成".equals(lastText())) {
            tempPrice = extractAmountFromText(getTextWithInfo("转账成功￥"), true);
            // If no "收款方" label is found, the title is just "转账给".
            title = "转账给" + getAfterAnyLabel(new String[]{"收款方"});
        } else if (allInfos.size() >= 3
                && startsWithAny(safeGet(0), new String[]{"支付成功￥", "支付成功¥"})
                && "完成".equals(lastText())) {
            tempPrice = extractAmountFromText(safeGet(0), true);
            title = "付款给" + safeGet(1);
        } else if (allInfos.size() >= 3
                && startsWithAny(safeGet(0), new String[]{"收款成功￥", "收款成功¥"})
                && "完成".equals(lastText())) {
            // Received money stays positive.
            tempPrice = extractAmountFromText(safeGet(0), false);
            title = "收款成功";
        } else {
            return false;
        }

        // A recognised page without a numeric amount returns false, so the detail-page parse still
        // runs on it.
        if (TextUtils.isEmpty(tempPrice) || !isNumeric(tempPrice)) {
            return false;
        }

        // The same page arrives many times in a row; it is reported once.
        if (hasFindBill) {
            // Returns true without sending, so the caller stops instead of parsing the page again
            // as a detail page.
            return true;
        }
        hasFindBill = true;
        sendFlutter(tempPrice, title, payTime, orderNumber);
        return true;
    }

    /**
     * True when value starts with any of the prefixes. An empty value or a null array gives false.
     */
    private boolean startsWithAny(String value, String[] prefixes) {
        if (TextUtils.isEmpty(value) || prefixes == null) {
            return false;
        }
        for (String prefix : prefixes) {
            if (value.startsWith(prefix)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Removes commas, then keeps the last number in raw: "转账成功￥1,234.50" gives "1234.50", or
     * "-1234.50" when isExpense is set. The sign comes only from isExpense, because the pattern
     * never captures a minus.
     */
    private String extractAmountFromText(String raw, boolean isExpense) {
        if (TextUtils.isEmpty(raw)) {
            return "";
        }
        Pattern p = Pattern.compile("([0-9]+(?:\\.[0-9]+)?)");
        Matcher m = p.matcher(raw.replace(",", ""));
        String result = "";
        while (m.find()) {
            result = m.group(1);
        }
        if (TextUtils.isEmpty(result)) {
            return "";
        }
        // 支出记为负数
        return isExpense ? "-" + result.replace("-", "") : result.replace("-", "");
    }

    /**
     * A detail page needs a "账单详情" or "账单管理" line and a time label with a value. It also needs
     * either an order label with a value or one of the other detail markers.
     */
    private boolean isAlipayBillDetailPage() {
        if (allInfos == null || allInfos.isEmpty()) return false;

        // 必须有“账单详情”或“账单管理”
        if (!containsAny(new String[]{"账单详情", "账单管理"})) {
            return false;
        }

        boolean hasTime = hasLabelWithValue(new String[]{"支付时间", "创建时间", "交易时间", "乘车时间", "时间"});
        boolean hasOrder = hasLabelWithValue(new String[]{"订单号", "交易订单号", "单号", "商家订单号"});

        boolean hasOtherDetailFlag = containsAny(new String[]{
                "账单分类", "联系商家", "查看往来记录", "往来流水证明", "对此订单有疑问"
        });

        // 有时间 + 有订单号
        if (hasTime && hasOrder) return true;

        // 没有订单号时：有时间 + 有详情页其他特征，也算支付详情
        if (hasTime && hasOtherDetailFlag) return true;

        return false;
    }

    /**
     * A label counts only if the next line has no field word and is longer than two characters
     * after trimming, so a label followed directly by another label fails. Each label is tried by
     * substring match and then by exact match, since the substring hit may be a different line
     * whose neighbour fails the test.
     */
    private boolean hasLabelWithValue(String[] labels) {
        for (String label : labels) {
            int idx = getTextIndex(label);
            if (idx != -1 && idx + 1 < allInfos.size()) {
                String value = safeGet(idx + 1);
                if (!TextUtils.isEmpty(value)
                        && !containsAnyFieldWord(value)
                        && value.trim().length() > 2) {
                    return true;
                }
            }

            idx = indexOfExact(allInfos, label);
            if (idx != -1 && idx + 1 < allInfos.size()) {
                String value = safeGet(idx + 1);
                if (!TextUtils.isEmpty(value)
                        && !containsAnyFieldWord(value)
                        && value.trim().length() > 2) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Substring search over every line. Empty keywords are skipped, since "" is contained in every
     * line.
     */
    private boolean containsAny(String[] keywords) {
        if (allInfos == null || keywords == null) return false;
        for (String keyword : keywords) {
            if (TextUtils.isEmpty(keyword)) continue;
            for (String info : allInfos) {
                if (!TextUtils.isEmpty(info) && info.contains(keyword)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Accepts whatever Double.parseDouble accepts, so "-12.5" and "1e3" pass but "1,234" fails.
     */
    private boolean isNumeric(String value) {
        if (TextUtils.isEmpty(value)) {
            return false;
        }
        try {
            Double.parseDouble(value);
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    /**
     * Uses find, not matches, so the regex may sit anywhere in the line. Returns the whole first
     * such line, or "" when there is none.
     */
    private String findByRegex(List<String> infos, String regex) {
        if (infos == null) return "";
        Pattern pattern = Pattern.compile(regex);
        for (String info : infos) {
            if (TextUtils.isEmpty(info)) {
                continue;
            }
            Matcher matcher = pattern.matcher(info);
            if (matcher.find()) {
                return info;
            }
        }
        return "";
    }

    /**
     * For each label, tries a substring match and then an exact match, and returns the first
     * non-empty line that follows. Unlike hasLabelWithValue it accepts any next line, even another
     * label.
     */
    private String getAfterAnyLabel(String[] labels) {
        if (labels == null || labels.length == 0) return "";
        if (allInfos == null) return "";

        for (String label : labels) {
            if (TextUtils.isEmpty(label)) continue;

            int idx = getTextIndex(label);
            if (idx != -1 && idx + 1 < allInfos.size()) {
                String value = safeGet(idx + 1);
                if (!TextUtils.isEmpty(value)) {
                    return value;
                }
            }

            idx = indexOfExact(allInfos, label);
            if (idx != -1 && idx + 1 < allInfos.size()) {
                String value = safeGet(idx + 1);
                if (!TextUtils.isEmpty(value)) {
                    return value;
                }
            }
        }
        return "";
    }

    /**
     * Returns the first index whose line equals target exactly, or -1. An empty target or null
     * list also gives -1.
     */
    private int indexOfExact(List<String> infos, String target) {
        if (infos == null || TextUtils.isEmpty(target)) {
            return -1;
        }
        for (int i = 0; i < infos.size(); i++) {
            if (target.equals(infos.get(i))) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Makes two passes over the lines that are not bad lines. The first returns the earliest line
     * containing any business keyword; the second returns the earliest line of at least four
     * characters with no field word. Lines are the outer loop, so page order decides, not keyword
     * order.
     */
    private String firstMerchantCandidate() {
        if (allInfos == null) return "";

        String[] merchantKeywords = new String[]{
                "有限公司", "公司", "运营",
                "科技", "餐饮", "医院",
                "超市", "地铁", "公交",
                "商贸", "中心", "便利",
                "酒店", "餐馆"
        };

        for (String info : allInfos) {
            if (isBadLine(info)) {
                continue;
            }
            for (String keyword : merchantKeywords) {
                if (info.contains(keyword)) {
                    return info;
                }
            }
        }

        for (String info : allInfos) {
            if (isBadLine(info)) {
                continue;
            }
            if (info.length() >= 4 && !containsAnyFieldWord(info)) {
                return info;
            }
        }
        return "";
    }

    private boolean isBadLine(String info) {
        if (TextUtils.isEmpty(info)) {
            return true;
        }
        String trimInfo = info.trim();
        if ("\ue619".equals(trimInfo)) {
            return true;
        }
        String[] badWords = new String[]{
                "账单详情", "账单管理", "为您统计了最近的花费趋势", "去看看分析吧",
                "标签和备注", "添加", "计入收支", "联系商家", "查看往来记录",
                "往来流水证明", "对此订单有疑问", "立即领取", "积分",
                "返回", "全部账单"
        };
        for (String word : badWords) {
            if (trimInfo.contains(word)) {
                return true;
            }
        }
        return containsAnyFieldWord(trimInfo);
    }

    /**
     * Plain substring test, so "时间" alone covers every time label, and "支出" or "收入" mark amount
     * lines. Callers pass non-empty text; null would throw.
     */
    private boolean containsAnyFieldWord(String info) {
        String[] fields = new String[]{
                "支付时间", "创建时间", "时间", "交易时间",
                "付款方式", "余额宝", "收款方全称", "商家订单号",
                "订单号", "商户", "单号", "商品说明", "商品",
                "账单分类", "支出", "收入", "交易成功", "乘车时间"
        };
        for (String field : fields) {
            if (info.contains(field)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns "" for any index outside the list, so callers can add offsets to found indexes
     * without bounds checks.
     */
    private String safeGet(int index) {
        if (allInfos == null || index < 0 || index >= allInfos.size()) {
            return "";
        }
        return allInfos.get(index);
    }

    /**
     * The last collected line, or "" when nothing was collected. Instant pages compare it with
     * "完成".
     */
    private String lastText() {
        if (allInfos == null || allInfos.isEmpty()) return "";
        return allInfos.get(allInfos.size() - 1);
    }

    /**
     * Stored under "source" in every bill this class sends.
     */
    @Override
    String getSource() {
        return "aliPay";
    }
}
