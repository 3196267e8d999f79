/*
 * Builds the native ad view tree for one ad, choosing the layout by the numeric template type held
 * in the ad's template data and returning the root view, or null for an unhandled type.
 * createTemplateView is the entry point. Templates 13, 10, 9, 16, 15 and 8 are assembled inline,
 * while 17, 18 and 14 are handed to separate template classes. The add helpers attach shared
 * pieces such as a video player, an image, the ad label, a countdown or a close button. They read
 * the shared config, the holder given through setHolder, and the scale field that most of their dp
 * and text sizes are divided by.
 */
package cj.mobile.jt.core.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.Pair;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cj.mobile.jt.R;
import cj.mobile.jt.common.log.Logger;
import cj.mobile.jt.common.utils.DensityUtils;
import cj.mobile.jt.common.utils.ImageLoader;
import cj.mobile.jt.common.utils.ImageViewCallback;
import cj.mobile.jt.common.utils.ScreenUtils;
import cj.mobile.jt.common.video.VideoConfig;
import cj.mobile.jt.common.video.VideoPlayer;
import cj.mobile.jt.common.video.VideoPlayerFactory;
import cj.mobile.jt.core.JuTuiAdSlot;
import cj.mobile.jt.core.JuTuiAssets;
import cj.mobile.jt.core.modle.AdConfig;
import cj.mobile.jt.core.modle.AdData;
import cj.mobile.jt.core.modle.AdMaterial;
import cj.mobile.jt.core.modle.AdTemplate;
import cj.mobile.jt.core.nativeex.template.AboveImageBelowTextCallback;
import cj.mobile.jt.core.nativeex.template.AboveImageBelowTextTemplate;
import cj.mobile.jt.core.nativeex.template.AboveTextBelowImageCallback;
import cj.mobile.jt.core.nativeex.template.AboveTextBelowImageTemplate;
import cj.mobile.jt.core.nativeex.template.ExpressTemplateF;
import cj.mobile.jt.core.nativeex.template.ExpressTemplateI;
import cj.mobile.jt.core.nativeex.template.LeftImageRightTextTemplate;
import cj.mobile.jt.core.ui.gif.GifImageView;
import cj.mobile.jt.core.ui.widget.AdHolder;
import cj.mobile.jt.core.ui.widget.AdvertisementView;
import cj.mobile.jt.core.ui.widget.CountdownView;
import cj.mobile.jt.core.ui.widget.NativeShakeView;
import cj.mobile.jt.core.ui.widget.RoundLayout;

/**
 * 信息流模板渲染器。
 * 职责：根据模板类型渲染原生模板视图
 */
public final class NativeTemplateRenderer {
    /**
     * Supplies playerType to VideoPlayerFactory in addVideoView and countdownDuration to the
     * countdown in addCountdownView. It is set once in the constructor and never null-checked, so
     * a null config fails as soon as either helper runs.
     */
    public final AdConfig config;
    /**
     * Optional target for the created video player. When it is non-null, addVideoView stores the
     * player in holder.adView.videoPlayer, so it must be set before a video template is built for
     * that link to exist. When it is null, the assignment is skipped.
     */
    public AdHolder holder;

    /**
     * Divisor applied to dp margins, dp sizes and sp text sizes in the helpers and in template 8.
     * With scale 2, a 10 dp margin becomes 5 dp and 12 sp text becomes 6 sp. createTemplateView
     * resets it to 1, so the helpers see other values only when they are called directly after it
     * has been changed.
     */
    public float scale = 1.0F;

    public NativeTemplateRenderer(AdConfig config) {
        this.config = config;
    }

    /**
     * Replaces the current holder. Passing null stops addVideoView from recording the player, and
     * players already recorded stay where they are.
     */
    public final void setHolder(AdHolder holder) {
        this.holder = holder;
    }

    /**
     * Dispatches on adData.adTemplate.templateType, so adData and its adTemplate must be non-null.
     * Templates 13, 10, 9 and 8 also read adData.adMaterial without a check, while 15 and 16 guard
     * it. slotConfig is read directly only by 15 and 16, and may be null there. 17, 18 and 14
     * receive it as given. The method returns null for any type not listed, and for 15 or 16 when
     * context is null.
     */
    public final FrameLayout createTemplateView(Context context, final AdData adData, final JuTuiAdSlot slotConfig) {
        final int templateType = adData.adTemplate.templateType;
        // Resetting here makes every "/ scale" term in this method use the dp and sp numbers
        // exactly as written, whatever an earlier caller left in the field.
        scale = 1.0F;
        Logger.d("create template view " + templateType);
        switch (templateType) {
            // Template 13 is a black frame sized to the full screen in pixels, holding one image
            // view centred in it at full width. When titleImg is empty, no load is started and the
            // black frame holds an empty image view. This template adds no countdown, close button
            // or ad label.
            case 13:
                // 全屏图片模板
                final FrameLayout fullScreenImageView = new FrameLayout(context);
                // The MATCH_PARENT values given to the constructor are replaced just below by the
                // explicit screen width and height.
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.
                        LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                int screenW = ScreenUtils.getScreenWidth(context);
                int screenH = ScreenUtils.getScreenHeight(context);
                layoutParams.width = screenW;
                layoutParams.height = screenH;
                fullScreenImageView.setBackgroundColor(Color.BLACK);
                fullScreenImageView.setLayoutParams(layoutParams);
                GifImageView gifView = new GifImageView(context);
                FrameLayout.LayoutParams imageLayoutParams = new FrameLayout.LayoutParams(ViewGroup.
                        LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                imageLayoutParams.gravity = Gravity.CENTER;
                gifView.setLayoutParams(imageLayoutParams);
                // FIT_CENTER together with adjustViewBounds lets the wrap-content height follow
                // the picture's own aspect ratio, so a wide image is letterboxed by the black
                // background above and below it.
                gifView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                gifView.setAdjustViewBounds(true);
                String imageUrl = adData.adMaterial.titleImg;
                if (!TextUtils.isEmpty(imageUrl)) {
                    ImageLoader.getInstance().load(imageUrl, gifView, new ImageViewCallback(gifView));
                }
                fullScreenImageView.addView(gifView, imageLayoutParams);
                return fullScreenImageView;
            // Template 10 is a rounded, semi-transparent container 85% of the screen wide, with
            // its height taken from the material's aspect ratio. It holds either a video or an
            // image, then a countdown or close button, and an ad label.
            case 10:
                // 圆角图文/视频模板
                final RoundLayout imageRoundLayout = new RoundLayout(context);
                FrameLayout.LayoutParams roundLayoutParams = new FrameLayout.LayoutParams(ViewGroup.
                        LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                int roundImageW = (int) (ScreenUtils.getScreenWidth(context) * 0.85f);
                // The height is videoHeight * width / videoWidth, falling back to a 16:9 portrait
                // ratio when either dimension is 0. On a 1080 px wide screen the width is 918, so
                // the fallback gives 16 * 918 / 9 = 1632. A 1280x720 video gives 720 * 918 / 1280
                // = 516 after integer division.
                int roundImageH = (adData.adTemplate.videoHeight == 0 || adData.adTemplate.videoWidth == 0 ? 16 : adData.adTemplate.videoHeight) * roundImageW /
                        (adData.adTemplate.videoHeight == 0 || adData.adTemplate.videoWidth == 0 ? 9 : adData.adTemplate.videoWidth);
                roundLayoutParams.width = roundImageW;
                roundLayoutParams.height = roundImageH;
                imageRoundLayout.setBgColor("#7f000000");
                imageRoundLayout.setRadius(5);
                imageRoundLayout.setLayoutParams(roundLayoutParams);
                // addImageView takes dp and converts back with dp2px, so the pixel size is divided
                // by density here. At density 3, 918 px becomes 306 dp.
                float gifW = roundImageW / imageRoundLayout.getContext().getResources().getDisplayMetrics().density;
                float gifH = roundImageH / imageRoundLayout.getContext().getResources().getDisplayMetrics().density;
                // materialType 2 selects the video path. Any other value is treated as an image.
                if (2 == adData.adMaterial.materialType) {
                    // Width and height of 0 make addVideoView fit a 9:16 box inside the root's
                    // layout params. Those params were set just above with positive sizes, so the
                    // container's size is used rather than the screen's.
                    VideoPlayer player = addVideoView(imageRoundLayout, adData.adMaterial.srcSs,
                            adData.adMaterial.src, 0, 0, 0);
                    // The config is read from the player, edited, and written back, so the
                    // template's control and sound flags override whatever defaults the player
                    // factory chose.
                    VideoConfig videoConfig = player.getConfig();
                    videoConfig.showVideoControl = adData.adTemplate.showVideoControl;
                    videoConfig.playSound = adData.adTemplate.playSound;
                    player.setConfig(videoConfig);
                    player.setControlMargin((int) (22 / scale), 0);
                } else {
                    // The image gets the container's full size. A null return means titleImg was
                    // empty and nothing was added, which is why the rounding and scale calls are
                    // guarded.
                    GifImageView videoImageView = addImageView(imageRoundLayout, adData.adMaterial.titleImg, gifW, gifH, 0);
                    if (videoImageView != null) {
                        videoImageView.setRoundEnabled(true);
                        videoImageView.setCornerRadiusDp(5);
                        videoImageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                    }
                }
                // Adds the countdown when adTemplate.skip is true, and otherwise a close button
                // whose side is 22 dp.
                addCountdownView(imageRoundLayout, adData, 22);
                // Both margins are pixel values from dp2px. addAdvertisementView divides them by
                // scale and applies the first one to left and right and the second to top and
                // bottom.
                addAdvertisementView(imageRoundLayout, adData.adMaterial.creativeId,
                        DensityUtils.dp2px(imageRoundLayout.getContext(), 10), DensityUtils.dp2px(imageRoundLayout.getContext(), 10));
                return imageRoundLayout;
            // Template 9 is a transparent frame as wide as the screen, with height from the media
            // aspect ratio. The media, countdown and label sit in an inner wrap-content frame
            // centred in it.
            case 9:
                //全屏视频模板
                final FrameLayout fullScreenVideoView = new FrameLayout(context);
                FrameLayout.LayoutParams fullLayoutParams = new FrameLayout.LayoutParams(ViewGroup.
                        LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                int width = ScreenUtils.getScreenWidth(context);
                // This is the same ratio formula as template 10, using the full screen width. A
                // 1080 px screen with no video size gives 16 * 1080 / 9 = 1920.
                int height = (adData.adTemplate.videoHeight == 0 || adData.adTemplate.videoWidth == 0 ? 16 : adData.adTemplate.videoHeight) * width /
                        (adData.adTemplate.videoHeight == 0 || adData.adTemplate.videoWidth == 0 ? 9 : adData.adTemplate.videoWidth);
                fullLayoutParams.width = width;
                fullLayoutParams.height = height;
                fullScreenVideoView.setBackgroundColor(0);
                fullScreenVideoView.setLayoutParams(fullLayoutParams);

                // mediaFrame's params are WRAP_CONTENT, which is negative. On the video path,
                // addVideoView's size check therefore fails and it sizes the player from the
                // screen dimensions, not from the outer frame's computed height.
                FrameLayout mediaFrame = new FrameLayout(context);
                FrameLayout.LayoutParams mediaFrameParams = new FrameLayout.LayoutParams(ViewGroup.
                        LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                mediaFrameParams.gravity = Gravity.CENTER;
                mediaFrame.setLayoutParams(mediaFrameParams);

                // These dp values are used only by the image path. At density 3, 1080 px becomes
                // 360 dp.
                float mediaWidthDp = width / fullScreenVideoView.getContext().getResources().getDisplayMetrics().density;
                float mediaHeightDp = height / fullScreenVideoView.getContext().getResources().getDisplayMetrics().density;
                if (2 == adData.adMaterial.materialType) {
                    VideoPlayer player = addVideoView(mediaFrame, adData.adMaterial.srcSs,
                            adData.adMaterial.src, 0, 0, 0);
                    VideoConfig videoConfig = player.getConfig();
                    videoConfig.showVideoControl = adData.adTemplate.showVideoControl;
                    videoConfig.playSound = adData.adTemplate.playSound;
                    player.setConfig(videoConfig);
                    player.setControlMargin((int) (22 / scale), 0);
                } else {
                    GifImageView videoImageView = addImageView(mediaFrame, adData.adMaterial.titleImg, mediaWidthDp, mediaHeightDp, 0);
                    if (videoImageView != null) {
                        videoImageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                    }
                }
                // The countdown and label are attached to mediaFrame, not the outer frame, so they
                // are positioned relative to the media's bounds.
                addCountdownView(mediaFrame, adData, 22);
                addAdvertisementView(mediaFrame, adData.adMaterial.creativeId,
                        DensityUtils.dp2px(mediaFrame.getContext(), 10), DensityUtils.dp2px(mediaFrame.getContext(), 10));
                fullScreenVideoView.addView(mediaFrame, mediaFrameParams);
                return fullScreenVideoView;
            // Template 16 is a white card with a 16:9 image block over a text bar holding title,
            // description and a call-to-action, plus a close icon at the top right. Its size comes
            // from the slot's express size in dp, or from the screen when none is given.
            case 16: {
                // 模板16：上image+下text
                new AboveImageBelowTextTemplate();
                if (context != null) {
                    // dp to px with rounding. At density 3, the padding is 30 px and the default
                    // text bar height is 108 px.
                    int padding = (int) (context.getResources().getDisplayMetrics().density * 10.0F + 0.5F);
                    int textBarHeight = (int) (context.getResources().getDisplayMetrics().density * 36.0F + 0.5F);
                    int viewWidth = ScreenUtils.getScreenWidth(context);
                    // The slot width is in dp, converted to px and capped at the screen width. At
                    // density 3, 300 dp gives 900 px, and 400 dp would give 1200 px, capped to
                    // 1080 on a 1080 px screen.
                    int expressViewWidth = slotConfig != null ? slotConfig.getExpressViewWidth() : 0;
                    if (expressViewWidth > 0) {
                        viewWidth = Math.min((int) (expressViewWidth * context.getResources().getDisplayMetrics().density
                                + 0.5F), viewWidth);
                    }
                    int expressViewHeight = slotConfig != null ? slotConfig.getExpressViewHeight() : 0;
                    int viewHeight;
                    if (expressViewHeight > 0) {
                        viewHeight = (int) (expressViewHeight * context.getResources().getDisplayMetrics().density + 0.5F);
                    } else {
                        // 未指定高度时按宽度的 0.73 倍计算
                        int defaultWidth = ScreenUtils.getScreenWidth(context);
                        // Recomputes the same capped width so the default height is 0.73 of the
                        // width actually used. On a 1080 px screen with no slot size, this is
                        // ceil(788.4) = 789.
                        int slotWidth = slotConfig != null ? slotConfig.getExpressViewWidth() : 0;
                        viewHeight = (int) Math.ceil((slotWidth > 0
                                ? Math.min((int) (slotWidth * context.getResources().getDisplayMetrics().density
                                + 0.5F), defaultWidth) : defaultWidth) * 0.73F);
                    }
                    int doublePadding = padding * 2;
                    int contentWidth = Math.max(0, viewWidth - doublePadding);
                    int contentHeight = Math.max(0, viewHeight - doublePadding);
                    // The preferred image height is 16:9 of the content width. With a 1080 px view
                    // and 30 px padding, the content width is 1020 and the image height is
                    // ceil(573.75) = 574.
                    int imageHeight = (int) Math.ceil(contentWidth * 9.0F / 16.0F);
                    // 在图片区与文字栏之间分配可用高度
                    if (imageHeight + padding + textBarHeight <= contentHeight) {
                        textBarHeight = contentHeight - imageHeight - padding;
                    } else if (contentHeight > padding + textBarHeight) {
                        imageHeight = contentHeight - padding - textBarHeight;
                    } else {
                        imageHeight = Math.max(0, contentHeight);
                        textBarHeight = 0;
                    }
                    // The root gets exact pixel params. The image block's margins, one padding gap
                    // and the text bar's bottom margin add up to exactly viewHeight under the
                    // allocation above.
                    FrameLayout expressView = new FrameLayout(context);
                    expressView.setBackgroundColor(Color.WHITE);
                    expressView.setLayoutParams(new ViewGroup.LayoutParams(viewWidth, viewHeight));
                    LinearLayout contentLayout = new LinearLayout(context);
                    contentLayout.setOrientation(LinearLayout.VERTICAL);
                    expressView.addView(contentLayout, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.MATCH_PARENT));
                    // The image block is built only when the allocation left it a positive height.
                    // Its padding on all four sides, plus the text bar's bottom margin, matches
                    // the two paddings removed for contentHeight and the one kept between the
                    // parts.
                    if (imageHeight > 0) {
                        FrameLayout imageContainer = new FrameLayout(contentLayout.getContext());
                        imageContainer.setBackgroundColor(-1842205);
                        LinearLayout.LayoutParams imageContainerParams = new LinearLayout.LayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT, imageHeight);
                        imageContainerParams.topMargin = padding;
                        imageContainerParams.leftMargin = padding;
                        imageContainerParams.rightMargin = padding;
                        imageContainerParams.bottomMargin = padding;
                        contentLayout.addView(imageContainer, imageContainerParams);
                        AdMaterial material = adData.adMaterial;
                        // Unlike templates 13, 10, 9 and 8, this template tolerates a null
                        // adMaterial. The image, label id, title and description then fall back to
                        // absent or empty values.
                        String expressImageUrl = material != null ? material.titleImg : null;
                        if (!TextUtils.isEmpty(expressImageUrl)) {
                            GifImageView expressImage = new GifImageView(imageContainer.getContext());
                            expressImage.setScaleType(ImageView.ScaleType.FIT_CENTER);
                            imageContainer.addView(expressImage, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                                    ViewGroup.LayoutParams.MATCH_PARENT));
                            ImageLoader.getInstance().load(expressImageUrl, expressImage,
                                    new AboveImageBelowTextCallback(expressImage, expressImageUrl));
                        }
                        AdMaterial labelMaterial = adData.adMaterial;
                        String creativeId = labelMaterial != null ? labelMaterial.creativeId : null;
                        // The builder may already set layout params on the label. They are reused
                        // when present, and are cast to FrameLayout params, which the builder must
                        // supply if it sets any.
                        View adLabel = new AdvertisementView.Builder().setBgColor("#80000000").setCreativeId(creativeId)
                                .build(imageContainer.getContext());
                        FrameLayout.LayoutParams adLabelParams = (FrameLayout.LayoutParams) adLabel.getLayoutParams();
                        if (adLabelParams == null) {
                            adLabelParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                                    FrameLayout.LayoutParams.WRAP_CONTENT);
                        }
                        adLabelParams.gravity = Gravity.TOP | Gravity.LEFT;
                        adLabel.setLayoutParams(adLabelParams);
                        imageContainer.addView(adLabel);
                        AdTemplate template = adData.adTemplate;
                        // The shake view is added only when adTemplate exists and shake equals 1.
                        // It sits at the bottom left over the image.
                        if (template != null && template.shake == 1) {
                            NativeShakeView shakeView = new NativeShakeView(imageContainer.getContext());
                            FrameLayout.LayoutParams shakeParams = new FrameLayout.LayoutParams(
                                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                            shakeParams.gravity = Gravity.BOTTOM | Gravity.LEFT;
                            imageContainer.addView(shakeView, shakeParams);
                        }
                    }
                    // The text bar is built only when the allocation left it room. The close icon
                    // below is added in either case.
                    if (textBarHeight > 0) {
                        LinearLayout textBar = new LinearLayout(contentLayout.getContext());
                        textBar.setOrientation(LinearLayout.HORIZONTAL);
                        textBar.setGravity(Gravity.CENTER_VERTICAL);
                        LinearLayout.LayoutParams textBarParams = new LinearLayout.LayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT, textBarHeight);
                        textBarParams.leftMargin = padding;
                        textBarParams.rightMargin = padding;
                        textBarParams.bottomMargin = padding;
                        contentLayout.addView(textBar, textBarParams);
                        Context textContext = textBar.getContext();
                        LinearLayout textContainer = new LinearLayout(textContext);
                        textContainer.setOrientation(LinearLayout.VERTICAL);
                        // Zero width with weight 1 lets the title and description column take all
                        // the width not used by the call-to-action on its right.
                        textBar.addView(textContainer, new LinearLayout.LayoutParams(0,
                                ViewGroup.LayoutParams.WRAP_CONTENT, 1.0F));
                        TextView titleView = new TextView(textContext);
                        titleView.setTextColor(Color.BLACK);
                        titleView.setTextSize(15.0F);
                        titleView.setSingleLine(true);
                        titleView.setEllipsize(TextUtils.TruncateAt.END);
                        titleView.setIncludeFontPadding(false);
                        AdMaterial titleMaterial = adData.adMaterial;
                        String title = titleMaterial != null ? titleMaterial.title : null;
                        // A null title or description is shown as an empty string rather than
                        // passed to setText as null.
                        titleView.setText(title == null ? "" : title);
                        textContainer.addView(titleView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                                ViewGroup.LayoutParams.WRAP_CONTENT));
                        TextView descView = new TextView(textContext);
                        descView.setTextColor(Color.GRAY);
                        descView.setTextSize(11.0F);
                        descView.setSingleLine(true);
                        descView.setEllipsize(TextUtils.TruncateAt.END);
                        descView.setIncludeFontPadding(false);
                        AdMaterial descMaterial = adData.adMaterial;
                        String desc = descMaterial != null ? descMaterial.desc : null;
                        descView.setText(desc != null ? desc : "");
                        LinearLayout.LayoutParams descParams = new LinearLayout.LayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        descParams.topMargin = DensityUtils.dp2px(textContext, 3.0F);
                        textContainer.addView(descView, descParams);
                        Context ctaContext = textBar.getContext();
                        TextView ctaView = new TextView(ctaContext);
                        ctaView.setText("查看详情");
                        ctaView.setTextColor(-15167233);
                        ctaView.setTextSize(13.0F);
                        ctaView.setSingleLine(true);
                        ctaView.setIncludeFontPadding(false);
                        // The string tag lets the view be found by tag on the returned tree.
                        // Template 15 sets the same tag on its call-to-action.
                        ctaView.setTag("jt_express_cta");
                        LinearLayout.LayoutParams ctaParams = new LinearLayout.LayoutParams(
                                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        ctaParams.leftMargin = DensityUtils.dp2px(ctaContext, 10.0F);
                        textBar.addView(ctaView, ctaParams);
                    }
                    // The close icon is added to expressView last, so it draws above the content
                    // at the top right, 16 dp square with 6 dp margins. No click listener is
                    // attached here, unlike addCloseButton.
                    Context closeContext = expressView.getContext();
                    ImageView closeView = new ImageView(closeContext);
                    closeView.setImageBitmap(JuTuiAssets.getAsset2Bitmap(closeContext, "jutui/ic_express_close.png"));
                    closeView.setTag("jt_express_close");
                    FrameLayout.LayoutParams closeParams = new FrameLayout.LayoutParams(DensityUtils.dp2px(closeContext, 16.0F),
                            (int) (closeContext.getResources().getDisplayMetrics().density * 16.0F + 0.5F));
                    closeParams.gravity = Gravity.TOP | Gravity.RIGHT;
                    closeParams.topMargin = (int) (closeContext.getResources().getDisplayMetrics().density * 6.0F + 0.5F);
                    closeParams.rightMargin = (int) (closeContext.getResources().getDisplayMetrics().density * 6.0F + 0.5F);
                    expressView.addView(closeView, closeParams);
                    return expressView;
                }
                // Reached only when context is null. The caller then gets null for this template.
                Logger.e("AboveImageBelowTextTemplate render: context/ad must not be null");
                return null;
            }
            // Template 18 is built entirely by ExpressTemplateF's static render, with the same
            // three arguments.
            case 18:
                // 模板18：ExpressF样式
                new ExpressTemplateF();
                return ExpressTemplateF.render(context, adData, slotConfig);
            // Template 15 is a white card with a text header, an image under it, and a footer
            // holding the call-to-action at bottom right and the ad label at bottom left, plus a
            // close icon at the top right.
            case 15: {
                // 模板15：上text+下image
                new AboveTextBelowImageTemplate();
                if (context != null) {
                    int padding = (int) (context.getResources().getDisplayMetrics().density * 10.0F + 0.5F);
                    // At density 3, the header is 168 px and the footer is 135 px. These reserve
                    // space above and below the image.
                    int headerHeight = (int) (context.getResources().getDisplayMetrics().density * 56.0F + 0.5F);
                    int footerHeight = (int) (context.getResources().getDisplayMetrics().density * 45.0F + 0.5F);
                    int viewWidth = ScreenUtils.getScreenWidth(context);
                    int expressViewWidth = slotConfig != null ? slotConfig.getExpressViewWidth() : 0;
                    if (expressViewWidth > 0) {
                        viewWidth = Math.min((int) (expressViewWidth * context.getResources().getDisplayMetrics().density
                                + 0.5F), viewWidth);
                    }
                    int contentWidth = Math.max(0, viewWidth - padding * 2);
                    int expressViewHeight = slotConfig != null ? slotConfig.getExpressViewHeight() : 0;
                    int viewHeight;
                    if (expressViewHeight > 0) {
                        viewHeight = (int) (expressViewHeight * context.getResources().getDisplayMetrics().density + 0.5F);
                    } else {
                        // With no slot height, the card is a 16:9 image of the content width plus
                        // header and footer. For a 1080 px width and 30 px padding, that is 574 +
                        // 168 + 135 = 877 px.
                        viewHeight = (int) Math.ceil(contentWidth * 9.0F / 16.0F) + headerHeight + footerHeight;
                    }
                    // The image takes whatever height header and footer leave. A slot height
                    // smaller than both together yields 0, and the image block is then skipped.
                    int imageHeight = Math.max(0, viewHeight - headerHeight - footerHeight);
                    FrameLayout expressView = new FrameLayout(context);
                    expressView.setBackgroundColor(Color.WHITE);
                    expressView.setLayoutParams(new ViewGroup.LayoutParams(viewWidth, viewHeight));
                    if (imageHeight > 0) {
                        FrameLayout imageContainer = new FrameLayout(expressView.getContext());
                        imageContainer.setBackgroundColor(-1842205);
                        FrameLayout.LayoutParams imageContainerParams = new FrameLayout.LayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT, imageHeight);
                        // The top margin equal to the header height places the image just below
                        // the text, leaving the footer band below it for the call-to-action and
                        // label.
                        imageContainerParams.topMargin = headerHeight;
                        imageContainerParams.leftMargin = padding;
                        imageContainerParams.rightMargin = padding;
                        expressView.addView(imageContainer, imageContainerParams);
                        AdMaterial material = adData.adMaterial;
                        String expressImageUrl = material != null ? material.titleImg : null;
                        if (!TextUtils.isEmpty(expressImageUrl)) {
                            GifImageView expressImage = new GifImageView(imageContainer.getContext());
                            expressImage.setScaleType(ImageView.ScaleType.FIT_CENTER);
                            imageContainer.addView(expressImage, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                                    ViewGroup.LayoutParams.MATCH_PARENT));
                            ImageLoader.getInstance().load(expressImageUrl, expressImage,
                                    new AboveTextBelowImageCallback(expressImage, expressImageUrl));
                        }
                        AdTemplate template = adData.adTemplate;
                        if (template != null && template.shake == 1) {
                            NativeShakeView shakeView = new NativeShakeView(imageContainer.getContext());
                            FrameLayout.LayoutParams shakeParams = new FrameLayout.LayoutParams(
                                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                            shakeParams.gravity = Gravity.BOTTOM | Gravity.LEFT;
                            imageContainer.addView(shakeView, shakeParams);
                        }
                    }
                    // The text column overlays the header band at a 12 dp top margin with 10 dp on
                    // each side. Its height is wrap-content, so long text is held to one line each
                    // by the single-line settings below.
                    Context textContext = expressView.getContext();
                    LinearLayout textContainer = new LinearLayout(textContext);
                    textContainer.setOrientation(LinearLayout.VERTICAL);
                    FrameLayout.LayoutParams textContainerParams = new FrameLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    textContainerParams.topMargin = DensityUtils.dp2px(textContext, 12.0F);
                    textContainerParams.leftMargin = (int) (textContext.getResources().getDisplayMetrics().density * 10.0F + 0.5F);
                    textContainerParams.rightMargin = (int) (textContext.getResources().getDisplayMetrics().density * 10.0F + 0.5F);
                    expressView.addView(textContainer, textContainerParams);
                    TextView titleView = new TextView(textContext);
                    titleView.setTextColor(Color.BLACK);
                    titleView.setTextSize(15.0F);
                    titleView.setSingleLine(true);
                    titleView.setEllipsize(TextUtils.TruncateAt.END);
                    titleView.setIncludeFontPadding(false);
                    AdMaterial titleMaterial = adData.adMaterial;
                    String title = titleMaterial != null ? titleMaterial.title : null;
                    titleView.setText(title == null ? "" : title);
                    LinearLayout.LayoutParams titleParams = new LinearLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    // The extra 25 dp keeps the title's end clear of the top-right corner, where
                    // the 16 dp close icon sits 6 dp from the edge.
                    titleParams.rightMargin = (int) (textContext.getResources().getDisplayMetrics().density * 25.0F + 0.5F);
                    textContainer.addView(titleView, titleParams);
                    TextView descView = new TextView(textContext);
                    descView.setTextColor(Color.GRAY);
                    descView.setTextSize(11.0F);
                    descView.setSingleLine(true);
                    descView.setEllipsize(TextUtils.TruncateAt.END);
                    descView.setIncludeFontPadding(false);
                    AdMaterial descMaterial = adData.adMaterial;
                    String desc = descMaterial != null ? descMaterial.desc : null;
                    descView.setText(desc != null ? desc : "");
                    LinearLayout.LayoutParams descParams = new LinearLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    descParams.topMargin = (int) (textContext.getResources().getDisplayMetrics().density * 3.0F + 0.5F);
                    textContainer.addView(descView, descParams);
                    Context ctaContext = expressView.getContext();
                    TextView ctaView = new TextView(ctaContext);
                    ctaView.setText("查看详情");
                    ctaView.setTextColor(-15167233);
                    ctaView.setTextSize(13.0F);
                    ctaView.setSingleLine(true);
                    ctaView.setIncludeFontPadding(false);
                    ctaView.setGravity(Gravity.CENTER_VERTICAL);
                    ctaView.setTag("jt_express_cta");
                    FrameLayout.LayoutParams ctaParams = new FrameLayout.LayoutParams(
                            ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    // The call-to-action is anchored bottom right, 16 dp up, inside the 45 dp
                    // footer band.
                    ctaParams.gravity = Gravity.BOTTOM | Gravity.RIGHT;
                    ctaParams.rightMargin = DensityUtils.dp2px(ctaContext, 10.0F);
                    ctaParams.bottomMargin = (int) (ctaContext.getResources().getDisplayMetrics().density * 16.0F + 0.5F);
                    expressView.addView(ctaView, ctaParams);
                    AdMaterial labelMaterial = adData.adMaterial;
                    String creativeId = labelMaterial != null ? labelMaterial.creativeId : null;
                    View adLabel = new AdvertisementView.Builder().setBgColor("#80000000").setCreativeId(creativeId)
                            .build(expressView.getContext());
                    FrameLayout.LayoutParams adLabelParams = (FrameLayout.LayoutParams) adLabel.getLayoutParams();
                    if (adLabelParams == null) {
                        adLabelParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                                FrameLayout.LayoutParams.WRAP_CONTENT);
                    }
                    // The label is anchored at the bottom left with small margins of 6 dp and 1
                    // dp. It shares the footer band with the call-to-action on the opposite side.
                    adLabelParams.gravity = Gravity.BOTTOM | Gravity.LEFT;
                    adLabelParams.leftMargin = DensityUtils.dp2px(expressView.getContext(), 6.0F);
                    adLabelParams.bottomMargin = DensityUtils.dp2px(expressView.getContext(), 1.0F);
                    adLabel.setLayoutParams(adLabelParams);
                    expressView.addView(adLabel);
                    Context closeContext = expressView.getContext();
                    ImageView closeView = new ImageView(closeContext);
                    closeView.setImageBitmap(JuTuiAssets.getAsset2Bitmap(closeContext, "jutui/ic_express_close.png"));
                    closeView.setTag("jt_express_close");
                    FrameLayout.LayoutParams closeParams = new FrameLayout.LayoutParams(DensityUtils.dp2px(closeContext, 16.0F),
                            (int) (closeContext.getResources().getDisplayMetrics().density * 16.0F + 0.5F));
                    closeParams.gravity = Gravity.TOP | Gravity.RIGHT;
                    closeParams.topMargin = (int) (closeContext.getResources().getDisplayMetrics().density * 6.0F + 0.5F);
                    closeParams.rightMargin = (int) (closeContext.getResources().getDisplayMetrics().density * 6.0F + 0.5F);
                    expressView.addView(closeView, closeParams);
                    return expressView;
                }
                Logger.e("AboveTextBelowImageTemplate render: context/ad must not be null");
                return null;
            }
            // Template 17 is built by a new ExpressTemplateI instance's render, with the same
            // arguments and result.
            case 17:
                // 模板17：ExpressI样式
                return new ExpressTemplateI()
                    .render(context, adData, slotConfig);
            // Template 14 is built the same way by LeftImageRightTextTemplate.
            case 14:
                // 模板14：左image+右text
                return new LeftImageRightTextTemplate()
                        .render(context, adData, slotConfig);
            // Template 8 is a white rounded square card. It stacks an optional title, then media,
            // then either a description line or an icon and name block, with a full-width
            // call-to-action bar, a countdown or close button, and an ad label overlaid.
            case 8:
                // 图文广告（模板 8）
                final RoundLayout fullImageView = new RoundLayout(context);
                FrameLayout.LayoutParams fullImageLayoutParams = new FrameLayout.LayoutParams(ViewGroup.
                        LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);


                int imageW = (int) (ScreenUtils.getScreenWidth(context) * 0.85f);
                // The card is square. On a 1080 px screen, 0.85 of the width gives 918 by 918 px.
                int imageH = imageW;
                fullImageLayoutParams.width = imageW;
                fullImageLayoutParams.height = imageH;

                fullImageView.setLayoutParams(fullImageLayoutParams);
                fullImageView.setBgColor("#ffffff");
                fullImageView.setRadius(6);

                LinearLayout imageInsideLinearLayout = new LinearLayout(context);
                imageInsideLinearLayout.setOrientation(LinearLayout.VERTICAL);

                // The vertical column fills the card and takes the title, media and, when there is
                // no icon, the description in that order.
                fullImageView.addView(imageInsideLinearLayout);

                String imageName = adData.adMaterial.title;

                // The title is added only when it is non-empty. Its view is kept so the block
                // below can restyle it.
                TextView imageTitleTextView = null;
                if (!TextUtils.isEmpty(imageName)) {
                    imageTitleTextView = new TextView(imageInsideLinearLayout.getContext());
                    LinearLayout.LayoutParams textViewLayoutParams = new LinearLayout.LayoutParams(ViewGroup.
                            LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    textViewLayoutParams.leftMargin = DensityUtils.dp2px(imageInsideLinearLayout.getContext(), 6 / scale);
                    textViewLayoutParams.topMargin = DensityUtils.dp2px(imageInsideLinearLayout.getContext(), 6 / scale);
                    imageTitleTextView.setMaxLines(1);
                    imageTitleTextView.setText(imageName);
                    imageTitleTextView.setEllipsize(TextUtils.TruncateAt.END);
                    imageTitleTextView.setTextColor(Color.parseColor("#FF000000"));
                    imageTitleTextView.setTextSize(12 / scale);
                    imageInsideLinearLayout.addView(imageTitleTextView, textViewLayoutParams);
                }

                // This overrides the styling just applied. Text goes from 12 to 18 sp, the top
                // margin from 6 to 16 dp and the left margin from 6 to 10 dp, computed from
                // density directly. The cast holds because addView gave the view LinearLayout
                // params.
                if (null != imageTitleTextView) {
                    imageTitleTextView.setTextColor(Color.BLACK);
                    imageTitleTextView.setTextSize(18 / scale);
                    ViewGroup.MarginLayoutParams margin = (ViewGroup.MarginLayoutParams) imageTitleTextView.getLayoutParams();
                    margin.topMargin = (int) (16 / scale * context.getResources().getDisplayMetrics().density + 0.5f);
                    margin.leftMargin = (int) (10 / scale * context.getResources().getDisplayMetrics().density + 0.5f);
                    imageTitleTextView.setLayoutParams(margin);
                }

                // 共同宽度：父宽（dp）减去 6dp
                int commonW = (int) (imageW / imageInsideLinearLayout.getContext().getResources().getDisplayMetrics().density)
                        - 6;
                // 按 16:9 计算高度
                int imgSquareH = commonW * 9 / 16;

                // 视频 / 图片
                if (2 == adData.adMaterial.materialType) {
                    // commonW is the card width in dp minus 6. At density 3, 918 px gives 306 - 6
                    // = 300 dp and 300 * 9 / 16 = 168 dp. addVideoView removes 10 dp on each side
                    // before fitting 16:9 into that box.
                    VideoPlayer player = addVideoView(imageInsideLinearLayout, adData.adMaterial.srcSs,
                            adData.adMaterial.src, commonW, imgSquareH, 10);
                    VideoConfig videoConfig = player.getConfig();
                    videoConfig.showVideoControl = adData.adTemplate.showVideoControl;
                    videoConfig.playSound = adData.adTemplate.playSound;
                    player.setConfig(videoConfig);
                    // With scale 1, the player's control margin is 16.
                    player.setControlMargin((int) (16 / scale), 0);
                } else {
                    // The image is sized to commonW by imgSquareH dp, with 10 dp left and right
                    // margins from addImageView. Its params object then gets a 16 dp top margin
                    // and the view is set to CENTER_INSIDE, so the picture is never upscaled.
                    GifImageView videoImageView = addImageView(imageInsideLinearLayout, adData.adMaterial.titleImg, commonW, imgSquareH, 10);
                    if (videoImageView != null) {
                        videoImageView.setBackgroundColor(Color.parseColor("#88000000"));
                        ViewGroup.MarginLayoutParams marginTop = (ViewGroup.MarginLayoutParams) videoImageView.getLayoutParams();
                        marginTop.topMargin = (int) (16 / scale * context.getResources().getDisplayMetrics().density + 0.5f);
                        videoImageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                    }
                }


                // 文字（纵向 LinearLayout）
                if (null == adData.adMaterial.icon) {
                    // This branch is taken when adMaterial.icon is null. Only the description is
                    // shown, as one grey line under the media, and only when it is non-empty.
                    String insideTitle = adData.adMaterial.desc;

                    if (!TextUtils.isEmpty(insideTitle)) {
                        TextView insideTitleTextView = new TextView(imageInsideLinearLayout.getContext());
                        LinearLayout.LayoutParams insideTitleTextViewLayoutParams = new LinearLayout.LayoutParams(ViewGroup.
                                LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        insideTitleTextViewLayoutParams.leftMargin = DensityUtils.dp2px(imageInsideLinearLayout.getContext(), 10 / scale);
                        insideTitleTextViewLayoutParams.topMargin = DensityUtils.dp2px(imageInsideLinearLayout.getContext(), 10 / scale);
                        insideTitleTextView.setText(insideTitle);
                        insideTitleTextView.setMaxLines(1);
                        insideTitleTextView.setEllipsize(TextUtils.TruncateAt.END);
                        insideTitleTextView.setTextColor(Color.parseColor("#FF888888"));
                        insideTitleTextView.setTextSize(11 / scale);

                        imageInsideLinearLayout.addView(insideTitleTextView, insideTitleTextViewLayoutParams);
                    }

                } else {
                    // The icon block overlays the card's bottom, 60 dp up, which clears the 44 dp
                    // call-to-action bar and its 10 dp bottom margin. The branch is chosen by icon
                    // being non-null, but the picture is loaded from iconSs and is skipped when
                    // iconSs is empty.
                    LinearLayout textLayout = new LinearLayout(fullImageView.getContext());
                    textLayout.setOrientation(LinearLayout.VERTICAL);
                    // 底部居中，左右 10dp，距底 60dp
                    FrameLayout.LayoutParams textLayoutLayoutParams = new FrameLayout.LayoutParams(ViewGroup.
                            LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    textLayoutLayoutParams.gravity = Gravity.BOTTOM | Gravity.CENTER;
                    textLayoutLayoutParams.leftMargin = DensityUtils.dp2px(textLayout.getContext(), 10 / scale);
                    textLayoutLayoutParams.rightMargin = DensityUtils.dp2px(textLayout.getContext(), 10 / scale);
                    textLayoutLayoutParams.bottomMargin = DensityUtils.dp2px(textLayout.getContext(), 60 / scale);

                    // Icon
                    String iconUrl = adData.adMaterial.iconSs;
                    if (!TextUtils.isEmpty(iconUrl)) {
                        ImageView icon = new ImageView(textLayout.getContext());
                        if (!TextUtils.isEmpty(iconUrl)) {
                            ImageLoader.getInstance().load(iconUrl, icon, new ImageViewCallback(icon));
                        }
                        LinearLayout.LayoutParams iconLayoutParams = new LinearLayout.LayoutParams(DensityUtils.dp2px(textLayout.getContext(), 44 / scale),
                                DensityUtils.dp2px(textLayout.getContext(), 44 / scale));
                        iconLayoutParams.gravity = Gravity.CENTER;
                        textLayout.addView(icon, iconLayoutParams);
                    }
                    // App 名称/描述：优先展示包名
                    String nameText = adData.adMaterial.desc;
                    // A non-empty package name from appInformation replaces the description. When
                    // appInformation is null, the description is used.
                    if (adData.appInformation != null && !TextUtils.isEmpty(adData.appInformation.getAppPackageName())) {
                        nameText = adData.appInformation.getAppPackageName();
                    }
                    if (!TextUtils.isEmpty(nameText)) {
                        TextView text = new TextView(textLayout.getContext());
                        LinearLayout.LayoutParams textLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                                ViewGroup.LayoutParams.WRAP_CONTENT);
                        textLayoutParams.topMargin = DensityUtils.dp2px(textLayout.getContext(), 3 / scale);
                        text.setGravity(Gravity.CENTER);
                        text.setText(nameText);
                        text.setTextSize(13 / scale);
                        text.setTextColor(Color.parseColor("#FF000000"));
                        textLayout.addView(text, textLayoutParams);
                    }
                    fullImageView.addView(textLayout, textLayoutLayoutParams);

                }

                // CTA：有应用信息时显示「立即下载」，否则「查看详情」
                String ctaTextFull = adData.appInformation != null ? "立即下载" : "查看详情";
                TextView ctaFull = new TextView(fullImageView.getContext());

                // The bar spans the card width less 10 dp on each side, is 44 dp high, and is
                // pinned to the bottom 10 dp up.
                FrameLayout.LayoutParams ctaFullLayoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        DensityUtils.dp2px(fullImageView.getContext(), 44 / scale));
                ctaFullLayoutParams.gravity = Gravity.BOTTOM;
                ctaFullLayoutParams.rightMargin = DensityUtils.dp2px(fullImageView.getContext(), 10 / scale);
                ctaFullLayoutParams.leftMargin = DensityUtils.dp2px(fullImageView.getContext(), 10 / scale);
                ctaFullLayoutParams.bottomMargin = DensityUtils.dp2px(fullImageView.getContext(), 10 / scale);
                ctaFull.setText(ctaTextFull);
                ctaFull.setTextColor(Color.parseColor("#FF333333"));
                ctaFull.setTextSize(16 / scale);

                ctaFull.setGravity(Gravity.CENTER);
                // 背景
                ctaFull.setBackgroundResource(R.drawable.jutui_cta_bg);
                fullImageView.addView(ctaFull, ctaFullLayoutParams);

                // 倒计时与广告标识（叠加在外层）
                addCountdownView(fullImageView, adData, 16);
                // The 56 dp top margin puts the label below the title area. Both values are pixels
                // and are divided by scale once more inside addAdvertisementView.
                addAdvertisementView(fullImageView, adData.adMaterial.creativeId,
                        DensityUtils.dp2px(fullImageView.getContext(), 10), DensityUtils.dp2px(fullImageView.getContext(), 56 / scale));

                return fullImageView;

            // Unlisted template types yield null, as templates 15 and 16 do when context is null.
            default:
                return null;
        }
    }

    /**
     * margin and topMargin are pixel values, divided by scale and truncated. At scale 1 and
     * density 3, 10 dp arrives as 30 px. margin is set on left and right, and topMargin on top and
     * bottom. A value that truncates to 0 leaves whatever margins the builder already put on the
     * label.
     */
    public final void addAdvertisementView(FrameLayout videoView, String creativeId, int margin, int topMargin) {
        View adLabel = new AdvertisementView.Builder().setBgColor("#80000000")
                .setCreativeId(creativeId).build(videoView.getContext());
        FrameLayout.LayoutParams fl = (FrameLayout.LayoutParams) adLabel.getLayoutParams();
        if (fl == null) {
            fl = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT);
        }
        fl.gravity = Gravity.TOP | Gravity.LEFT;
        int hMargin = (int) (margin / scale);
        int vMargin = (int) (topMargin / scale);
        if (hMargin != 0) fl.leftMargin = hMargin;
        if (hMargin != 0) fl.rightMargin = hMargin;
        if (vMargin != 0) fl.topMargin = vMargin;
        if (vMargin != 0) fl.bottomMargin = vMargin;
        adLabel.setLayoutParams(fl);
        videoView.addView(adLabel);
    }

    /**
     * width and height are in dp, or 0 to fit the root, and margin is dp on each side. The player
     * is created from config.playerType and recorded on holder when one is set. It is wrapped in a
     * dark frame, and the frame is added to rootView centred with the computed pixel size, so the
     * player fills that size.
     */
    public final VideoPlayer addVideoView(ViewGroup rootView, String videoImageUrl, String videoUrl, float width,
                                     float height, int margin) {
        final int inWidth;
        final int inHeight;

        VideoPlayer videoPlayer = VideoPlayerFactory.create(rootView.getContext(), config.playerType);
        videoPlayer.setBackgroundColor(Color.parseColor("#88000000"));
        videoPlayer.setCover(videoImageUrl, ImageView.ScaleType.FIT_CENTER);
        videoPlayer.setDataSource(videoUrl);
        videoPlayer.setScaleType(1);

        if (holder != null) {
            holder.adView.videoPlayer = videoPlayer;
        }

        // 指定尺寸时按横屏 16:9 适配，否则按竖屏 9:16 适配父容器或屏幕
        final float ar = 1.7777778f; // 16:9

        // Zero size fits a 9:16 portrait box into the root's own positive params, or into the
        // screen when they are missing or non-positive. A 918x1632 root gives a ratio of 0.5625,
        // so it stays 918x1632. A 1080x1600 root gives 0.675, so the box is 900x1600.
        if (width == 0 || height == 0) {
            ViewGroup.LayoutParams glp = rootView.getLayoutParams();
            int pW;
            int pH;
            if (glp != null && glp.width > 0 && glp.height > 0) {
                pW = glp.width - DensityUtils.dp2px(rootView.getContext(), margin * 2);
                pH = glp.height - DensityUtils.dp2px(rootView.getContext(), 0);
            } else {
                // 兜底：使用屏幕尺寸
                pW = (int) (ScreenUtils.getScreenWidth(rootView.getContext())) - DensityUtils.dp2px(rootView.getContext(), margin * 2);
                pH = (int) (ScreenUtils.getScreenHeight(rootView.getContext())) - DensityUtils.dp2px(rootView.getContext(), 0);
            }
            float targetAr = 0.5625f; // 9:16
            if (!((pW / (float) pH) > targetAr)) {
                inWidth = pW;
                inHeight = (int) (pW / targetAr);
            } else {
                inWidth = (int) (pH * targetAr);
                inHeight = pH;
            }
        } else {
            // Explicit sizes are converted to px, margins are removed from the width, and a 16:9
            // box is fitted. With 840 by 504 px left, the ratio 1.667 is not above 1.778, so the
            // width stays 840 and the height becomes 472, which fits under 504.
            int pW = DensityUtils.dp2px(rootView.getContext(), width / scale);
            int pH = DensityUtils.dp2px(rootView.getContext(), height / scale);
            // 减去左右边距
            pW = pW - DensityUtils.dp2px(rootView.getContext(), margin * 2);
            pH = pH - DensityUtils.dp2px(rootView.getContext(), 0);
            float targetAr = ar;
            int sw;
            int sh;
            if ((pW / (float) pH) > targetAr) {
                sw = (int) (pH * targetAr);
                sh = pH;
            } else {
                sw = pW;
                sh = (int) (pW / targetAr);
            }
            if (sw > pW) {
                sw = pW;
                sh = (int) (pW / targetAr);
            }
            if (sh <= pH) {
                inWidth = sw;
                inHeight = sh;
            } else {
                inWidth = (int) (pH * targetAr);
                inHeight = pH;
            }
        }

        Pair<Integer, Integer> finalSize = new Pair<>(inWidth, inHeight);

        // The frame's dark background shows around the player's content wherever the player does
        // not cover it. Its size comes from the params below.
        FrameLayout f = new FrameLayout(rootView.getContext());
        f.setBackgroundColor(Color.parseColor("#88000000"));
        f.addView(videoPlayer, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        int outW = finalSize.first;
        int outH = finalSize.second;

        // The params type is chosen to match the parent. LinearLayout gets LinearLayout params,
        // and any other ViewGroup gets FrameLayout params, with identical size, gravity and
        // margins.
        if (rootView instanceof LinearLayout) {
            LinearLayout.LayoutParams lllp = new LinearLayout.LayoutParams(outW, outH);
            lllp.gravity = Gravity.CENTER;
            lllp.rightMargin = DensityUtils.dp2px(rootView.getContext(), margin);
            lllp.leftMargin = DensityUtils.dp2px(rootView.getContext(), margin);
            lllp.topMargin = DensityUtils.dp2px(rootView.getContext(), 0);
            rootView.addView(f, lllp);
        } else {
            FrameLayout.LayoutParams flp = new FrameLayout.LayoutParams(outW, outH);
            flp.gravity = Gravity.CENTER;
            flp.leftMargin = DensityUtils.dp2px(rootView.getContext(), margin);
            flp.rightMargin = DensityUtils.dp2px(rootView.getContext(), margin);
            flp.topMargin = DensityUtils.dp2px(rootView.getContext(), 0);
            rootView.addView(f, flp);
        }
        return videoPlayer;
    }

    /**
     * Returns null and adds nothing when imageUrl is empty. width and height are dp divided by
     * scale, with 0 meaning WRAP_CONTENT. margin dp goes on left and right, with no top or bottom
     * margin. The view is added to rootView before ImageLoader starts loading into it.
     */
    public final GifImageView addImageView(ViewGroup rootView, String imageUrl, float width, float height, int margin) {
        if (TextUtils.isEmpty(imageUrl)) {
            return null;
        }
        GifImageView imageView = new GifImageView(rootView.getContext());
        int gifW = width == 0 ? FrameLayout.LayoutParams.WRAP_CONTENT : DensityUtils.dp2px(rootView.getContext(), width / scale);
        int gifH = height == 0 ? FrameLayout.LayoutParams.WRAP_CONTENT : DensityUtils.dp2px(rootView.getContext(), height / scale);
        int m = DensityUtils.dp2px(rootView.getContext(), margin);
        float top = 0;
        float bottom = 0;
        int leftMargin = m;
        int topMargin = (int) (top * rootView.getContext().getResources().getDisplayMetrics().density + 0.5f);
        int rightMargin = (int) (margin * rootView.getContext().getResources().getDisplayMetrics().density + 0.5f);
        int bottomMargin = (int) (bottom * rootView.getContext().getResources().getDisplayMetrics().density + 0.5f);
        if (rootView instanceof LinearLayout) {
            LinearLayout.LayoutParams lllp = new LinearLayout.LayoutParams(gifW, gifH);
            lllp.gravity = Gravity.CENTER;
            lllp.leftMargin = leftMargin;
            lllp.topMargin = topMargin;
            lllp.rightMargin = rightMargin;
            lllp.bottomMargin = bottomMargin;
            rootView.addView(imageView, lllp);
        } else {
            FrameLayout.LayoutParams flp = new FrameLayout.LayoutParams(gifW, gifH);
            flp.gravity = Gravity.CENTER;
            flp.leftMargin = leftMargin;
            flp.topMargin = topMargin;
            flp.rightMargin = rightMargin;
            flp.bottomMargin = bottomMargin;
            rootView.addView(imageView, flp);
        }
        ImageLoader.getInstance().load(imageUrl, imageView, new ImageViewCallback(imageView));
        return imageView;
    }

    /**
     * padding is the icon's side length in dp divided by scale, for example 22 from templates 10
     * and 9 and 16 from template 8. The icon sits at the top right with 6 dp margins and gets a
     * CloseClickListener built from this renderer.
     */
    public final void addCloseButton(ViewGroup templateView, int padding) {
        ImageView closeView = new ImageView(templateView.getContext());
        FrameLayout.LayoutParams layoutParams = new FrameLayout.
                LayoutParams(DensityUtils.dp2px(templateView.getContext(), padding / scale), DensityUtils.dp2px(templateView.getContext(), padding / scale));
        layoutParams.rightMargin = DensityUtils.dp2px(templateView.getContext(), 6 / scale);
        layoutParams.topMargin = DensityUtils.dp2px(templateView.getContext(), 6 / scale);
        layoutParams.gravity = Gravity.TOP | Gravity.RIGHT;
        Bitmap close = JuTuiAssets.getAsset2Bitmap(templateView.getContext(), "jutui/ic_express_close.png");
        closeView.setImageBitmap(close);
        closeView.setOnClickListener(new CloseClickListener(this));
        templateView.addView(closeView, layoutParams);
    }

    /**
     * adTemplate.skip decides between a running countdown at the top right and a close button
     * sized by padding. adData.adTemplate must be non-null. The countdown's duration comes from
     * config.countdownDuration, and both its listeners receive the renderer, adData, the container
     * and the countdown view itself.
     */
    public final void addCountdownView(FrameLayout templateView, AdData adData, int padding) {
        if (adData.adTemplate.skip) {
            CountdownView countdownView = new CountdownView(templateView.getContext());
            countdownView.setDuration(config.countdownDuration);
            countdownView.setTextColor(Color.parseColor("#ffffff"));
            countdownView.setTextSize(12 / scale);
            countdownView.setBgColor(Color.parseColor("#80000000"));

            countdownView.setOnClickListener(new CountdownClickListener(this, adData, templateView, countdownView));

            countdownView.setCountdownListener(new CountdownFinishListener(this, adData, templateView, countdownView));

            // The countdown is started before it is added to the container, so timing begins when
            // the template is built rather than when it is attached to a window.
            countdownView.start();

            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.gravity = Gravity.RIGHT | Gravity.TOP;
            layoutParams.rightMargin = DensityUtils.dp2px(templateView.getContext(), 10 / scale);
            layoutParams.topMargin = DensityUtils.dp2px(templateView.getContext(), 10 / scale);

            templateView.addView(countdownView, layoutParams);
            return;
        }
        addCloseButton(templateView, padding);
    }
}
