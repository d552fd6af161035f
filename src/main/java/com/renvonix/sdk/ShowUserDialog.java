/*
 * Supplies a user agreement and a privacy guide as fixed Chinese text, each with the app's display
 * name read from resources. It also builds a spannable consent line whose two marked ranges open
 * ProblemActivity. The text getters use the Activity only for resource lookup and keep no state.
 * getClickableSpan also captures the Activity so its click handlers can start the next screen. The
 * two intents differ only in the show_type extra, 2 for the first range and 1 for the second.
 */
package com.renvonix.sdk;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import androidx.annotation.NonNull;

import com.renvonix.sdk.xwebview.R;

/**
 * Holds only static methods and no fields, so callers use the class methods directly and nothing
 * is shared between calls.
 */
public class ShowUserDialog {

   /**
    * Builds the agreement by concatenating literal sections. The app_name resource is looked up
    * once and placed inside book-title brackets at the start of the opening clause, so renaming
    * the app in resources changes this text with no code edit. Paragraphs are separated by
    * consecutive newline characters, and the result is plain text with no markup or styling.
    */
   public static String getUserXY(Activity activity) {
      // The string is rebuilt on every call because the resource lookup makes it non-constant. The
      // contact header comes before the agreement body.
      return "公司：示例集团\n" +
              "负责人联系方式：张三，contact@mail.example；\n" +
              "联系地址：示例市示例区示例路1号\n" +
              "《" + activity.getString(R.string.app_name) + "》（示例集团，以下简称“本公司”）" +
                      "按照下列条款与条件提供信息和产品，您在本协议中亦可被称为“用户”，以下所述条款和条件将构成您与本公司，" +
                      "就您使用提供的内容所达成的全部协议（以下称“本协议”）。\n" +
              "\n" +
              "说明\n" +
              "\n" +
              "本公司向您提供包括但不限于游戏下载、使用、充值、客户服务、游戏资讯、论坛交流等服务" +
                      "（以下称“本服务”）。本公司针对本服务所制定的相关规定，包括但不限于本公司在游戏平台下运营的任何一款游戏所包含的游戏规则、" +
                      "用户处罚条例，客服条例等，以及本公司就账号使用及管理、游戏充值等服务制定的相关服务协议、规则。本公司在此提示用户，" +
                      "请您在使用本服务前详细阅读本协议的所有内容，尤其是免除、限制本公司责任或者限制用户权利的条款（特别是粗体下划线标注的内容），如您对本协议有任何疑问，" +
                      "请向本公司（000-0000000）进行咨询。一旦您使用本服务，即表示您已阅读并完全同意接受本协议项下所述条款和条件的约束。如果您不同意本协议的任何条款，" +
                      "请您不要使用本服务。未成年人应经其监护人陪同阅读本服务协议并表示同意，方可接受本服务协议。监护人应加强对未成年人的监督和保护，" +
                      "因其未谨慎履行监护责任而损害未成年人利益或者本公司利益的，应由监护人承担责任。\n" +
              "\n" +
              "权利声明\n" +
              "\n" +
              "1、本公司及其关联公司（关联企业指与本公司存在直接或间接，股权或以协议安排等其他形式的控制与被控制关系，以及对公司运营具有重大影响关系的公司法人）" +
                      "享有并保留以下各项内容完整的、不可分割的所有权及/或知识产权：\n" +
              "\n" +
              "（1）游戏平台相关的软件、技术、程序、代码、用户界面等；\n" +
              "\n" +
              "（2）本服务相关的商标、图形标记。\n" +
              "\n" +
              "2、本公司提供的服务内容中所涉及的游戏，文字、软件、声音、图片、动画、录像、图表等，均受相关知识产权法以及其他相关法律的保护。" +
                      "未经本公司或者其他相关权利人授权，用户不得复制、使用、修改、摘编、翻译、发行,第三方未经本公司及/或其相关权利人的书面许可，不得以任何方式擅自进行使用。\n" +
              "\n" +
              "责任限制\n" +
              "\n" +
              "1、本公司向用户提供的服务均是在依\"现状\"提供，本公司在此明确声明对本服务不作任何明示或暗示的保证，包括但不限于对服务的可适用性、准确性、及时性、可持续性等。\n" +
              "\n" +
              "2、用户理解并同意自行承担使用本服务的风险，且用户在使用本服务时，应遵循中国法律的相关规定，由于用户行为所造成的任何损害和后果，本公司均不承担除法律有明确规定外的责任。\n" +
              "\n" +
              "3、不论在何种情况下，本公司均不对由于网络连接故障、通讯线路、第三方网站、电脑硬件等任何原因给用户造成的任何损失承担除法律有明确规定外的责任。\n" +
              "\n" +
              "用户行为规范\n" +
              "\n" +
              "1、用户在本网站注册时，不得使用虚假身份信息。用户应当妥善保存其账户信息和密码，由于用户泄密所导致的损失需由用户自行承担。" +
                      "如用户发现他人冒用或盗用其账户或密码，或其账户存在其他未经合法授权使用之情形，应立即以有效方式通知本公司。" +
                      "用户理解并同意本公司有权根据用户的通知、请求或依据判断，采取相应的行动或措施，包括但不限于冻结账户、限制账户功能等，本公司对采取上述行动所导致的损失不承担除法律有明确规定外的责任。\n" +
              "\n" +
              "2、用户在使用本服务时须遵守法律法规，不得利用本服务从事违法违规行为，包括但不限于：\n" +
              "\n" +
              "（1）发布、传送、传播、储存危害国家安全统一、破坏社会稳定、违反公序良俗、侮辱、诽谤、淫秽、暴力以及任何违反国家法律法规的内容；\n" +
              "\n" +
              "（2）发布、传送、传播、储存侵害他人知识产权、商业秘密等合法权利的内容；\n" +
              "\n" +
              "（3）恶意虚构事实、隐瞒真相以误导、欺骗他人；\n" +
              "\n" +
              "（4）发布、传送、传播广告信息及垃圾信息；\n" +
              "\n" +
              "（5）其他法律法规禁止的行为。\n" +
              "\n" +
              "3、用户不得利用本服务进行任何有损本公司及其关联企业之权利、利益及商誉，或其他用户合法权利之行为。\n" +
              "\n" +
              "4、用户不得基于本服务从事制作、使用、传播“私服”、“外挂”等侵害本公司合法权益的行为。如有违反，本公司将依据中国现行法律法规及本公司的相关规定予以处理。\n" +
              "\n" +
              "5、虚拟财产转移服务外，用户不得通过任何方式直接或变相进行游戏账号、游戏币、游戏道具等虚拟财产的转移。\n" +
              "\n" +
              "6、用户不得从事作弊等损害游戏公平性的行为。用户承诺接受本公司对其游戏数据进行分析，当本公司发现其数据异常时，本公司可根据自己的独立判断认定其为作弊。\n" +
              "\n" +
              "7、用户不得从事任何利用本公司平台系统漏洞进行有损其他用户、本公司或互联网安全的行为。\n" +
              "\n" +
              "8、用户知悉并确认，本公司通过公告、邮件、短信、账户通知以及用户在账户中登记的即时通讯工具等方式，向用户发出关于本服务的通知、规则、提示等信息，均为有效通知。" +
                      "该等信息一经公布或发布，即视为已送达至用户。\n" +
              "\n" +
              "广告信息和促销\n" +
              "\n" +
              "1、用户同意接受本公司通过公告、邮件、短信、账户通知以及用户在账户中登记的即时通讯工具等方式发送的有关本服务，或本公司、本公司之关联企业或与本公司有合作关系的第三方相关的商品、" +
                      "服务促销或其他商业信息。\n" +
              "\n" +
              "2、本公司在本服务中可能提供与其他互联网之网站站点或资源的链接，本公司对存在或源于此类网站站点或资源的任何内容、广告、产品或其他资料不予保证或负责；" +
                      "如该链接所载的内容或搜索引擎所提供之链接的内容侵犯用户权利，本公司声明与上述内容无关，且不承担除法律有明确规定外的责任。\n";
   }

   /**
    * Returns the privacy guide in the same plain-text form, reading app_name twice: once for the
    * title line and once where the body opens. It covers scope, use, disclosure, storage, cookies,
    * security, changes, requested permissions, and a list of third-party libraries with their
    * policy links. All of this is embedded as literal text rather than resources, so any wording
    * change means editing this method.
    */
   public static String getYinSiXY(Activity activity) {
      return "《" + activity.getString(R.string.app_name) + "》隐私保护指引\n" +
              "\n" +
              "更新日期：【2020】年【10】月【09】日\n" +
              "生效日期：【2020】年【10】月【10】日\n" +
              "\n" +
              "联系我们\n" +
              "公司：示例集团\n" +
              "负责人联系方式：张三，contact@mail.example；\n" +
              "联系地址：示例市示例区示例路1号\n" +
              "\n" +
              "《" + activity.getString(R.string.app_name) + "》本应用尊重并保护所有使用服务用户的个人隐私权。" +
                "为了给您提供更准确、更有个性化的服务，本应用会按照本隐私权政策的规定使用和披露您的个人信息。" +
                "但本应用将以高度的勤勉、审慎义务对待这些信息。除本隐私权政策另有规定外，" +
                "在未征得您事先许可的情况下，本应用不会将这些信息对外披露或向第三方提供。本应用会不时更新本隐私权政策。 " +
                "您在同意本应用服务使用协议之时，即视为您已经同意本隐私权政策全部内容。本隐私权政策属于本应用服务使用协议不可分割的一部分。\n" +
              "\n" +
              "1. 适用范围\n" +
              "(a) 在您注册本应用帐号时，您根据本应用要求提供的个人注册信息；\n" +
              "\n" +
              "(b) 在您使用本应用网络服务，或访问本应用平台网页时，本应用自动接收并记录的您的浏览器和计算机上的信息，" +
                "包括但不限于您的IP地址、浏览器的类型、使用的语言、访问日期和时间、软硬件特征信息及您需求的网页记录等数据；\n" +
              "\n" +
              "(c) 本应用通过合法途径从商业伙伴处取得的用户个人数据。\n" +
              "\n" +
              "您了解并同意，以下信息不适用本隐私权政策：\n" +
              "\n" +
              "(a) 您在使用本应用平台提供的搜索服务时输入的关键字信息；\n" +
              "\n" +
              "(b) 本应用收集到的您在本应用发布的有关信息数据，包括但不限于参与活动、成交信息及评价详情；\n" +
              "\n" +
              "(c) 违反法律规定或违反本应用规则行为及本应用已对您采取的措施。\n" +
              "\n" +
              "2. 信息使用\n" +
              "(a)本应用不会向任何无关第三方提供、出售、出租、分享或交易您的个人信息，除非事先得到您的许可，" +
                "或该第三方和本应用（含本应用关联公司）单独或共同为您提供服务，且在该服务结束后，其将被禁止访问包括其以前能够访问的所有这些资料。\n" +
              "\n" +
              "(b) 本应用亦不允许任何第三方以任何手段收集、编辑、出售或者无偿传播您的个人信息。任何本应用平台用户如从事上述活动，" +
                "一经发现，本应用有权立即终止与该用户的服务协议。\n" +
              "\n" +
              "(c) 为服务用户的目的，本应用可能通过使用您的个人信息，向您提供您感兴趣的信息，包括但不限于向您发出产品和服务信息，" +
                "或者与本应用合作伙伴共享信息以便他们向您发送有关其产品和服务的信息（后者需要您的事先同意）。\n" +
              "\n" +
              "3. 信息披露\n" +
              "在如下情况下，本应用将依据您的个人意愿或法律的规定全部或部分的披露您的个人信息：\n" +
              "\n" +
              "(a) 经您事先同意，向第三方披露；\n" +
              "\n" +
              "(b)为提供您所要求的产品和服务，而必须和第三方分享您的个人信息；\n" +
              "\n" +
              "(c) 根据法律的有关规定，或者行政或司法机构的要求，向第三方或者行政、司法机构披露；\n" +
              "\n" +
              "(d) 如您出现违反中国有关法律、法规或者本应用服务协议或相关规则的情况，需要向第三方披露；\n" +
              "\n" +
              "(e) 如您是适格的知识产权投诉人并已提起投诉，应被投诉人要求，向被投诉人披露，以便双方处理可能的权利纠纷；\n" +
              "\n" +
              "(f) 在本应用平台上创建的某一交易中，如交易任何一方履行或部分履行了交易义务并提出信息披露请求的，本应用有权决定向该用户提供其交易对方的联络方式等必要信息，以促成交易的完成或纠纷的解决。\n" +
              "\n" +
              "(g) 其它本应用根据法律、法规或者网站政策认为合适的披露。\n" +
              "\n" +
              "4. 信息存储和交换\n" +
              "本应用收集的有关您的信息和资料将保存在本应用及（或）其关联公司的服务器上，这些信息和资料可能传送至您所在国家、地区或本应用收集信息和资料所在地的境外并在境外被访问、存储和展示。\n" +
              "\n" +
              "5. Cookie的使用\n" +
              "(a) 在您未拒绝接受cookies的情况下，本应用会在您的计算机上设定或取用cookies ，以便您能登录或使用依赖于cookies的本应用平台服务或功能。本应用使用cookies可为您提供更加周到的个性化服务，包括推广服务。\n" +
              "\n" +
              "(b) 您有权选择接受或拒绝接受cookies。您可以通过修改浏览器设置的方式拒绝接受cookies。但如果您选择拒绝接受cookies，则您可能无法登录或使用依赖于cookies的本应用网络服务或功能。\n" +
              "\n" +
              "(c) 通过本应用所设cookies所取得的有关信息，将适用本政策。\n" +
              "\n" +
              "6. 信息安全\n" +
              "(a) 本应用帐号均有安全保护功能，请妥善保管您的用户名及密码信息。本应用将通过对用户密码进行加密等安全措施确保您的信息不丢失，不被滥用和变造。尽管有前述安全措施，但同时也请您注意在信息网络上不存在“完善的安全措施”。\n" +
              "\n" +
              "(b) 在使用本应用网络服务进行网上交易时，您不可避免的要向交易对方或潜在的交易对\n" +
              "\n" +
              "7.本隐私政策的更改\n" +
              "(a)如果决定更改隐私政策，我们会在本政策中、本公司网站中以及我们认为适当的位置发布这些更改，以便您了解我们如何收集、使用您的个人信息，哪些人可以访问这些信息，以及在什么情况下我们会透露这些信息。\n" +
              "\n" +
              "(b)本公司保留随时修改本政策的权利，因此请经常查看。如对本政策作出重大更改，本公司会通过网站通知的形式告知。\n" +
              "\n" +
              "为防止向第三方披露自己的个人信息，如联络方式或者邮政地址。请您妥善保护自己的个人信息，仅在必要的情形下向他人提供。如您发现自己的个人信息泄密，尤其是本应用用户名及密码发生泄露，请您立即联络本应用客服，以便本应用采取相应措施。\n" +
              "8. 您在使用本应用的过程中，可能需要使用一些必要的信息或权限,若您不提供或提供的信息不完整或未开启必要权限，则无法使用本服务或在使用过程中受到限制。在使用本服务过程中，具体将向您获取的权限类别及目的分别如下：\n" +
              "(a) 存储权限\n" +
              "为了保证能正常更新应用或者下载图片需要，我们会申请并访问您的存储权限；\n" +
              "(b) 设备权限\n" +
              "为了识别您的设备ID并保证运营商免流量服务可正常使用，我们会申请并访问您的设备权限；\n" +
              "(c) 相机权限\n" +
              "为了实现扫描二维码功能（更多-》扫码），我们会申请并访问您的相机权限；\n" +
              "(d) 位置权限\n" +
              "通过地理位置校准报表数据准确性，提供基础反作弊能力，保证数据的正确性；当您使用免费wifi功能时，我们会申请并访问您的位置权限，用于匹配您所在位置的Wi-Fi密码，用于统计分析服务；\n" +
              "(e) 通讯录权限\n" +
              "当您使用连接电脑功能时，我们会申请并访问您的通讯录权限，支持备份通讯录及通话记录等信息；\n" +
              "(f) 拨打电话权限\n" +
              "当您使用联系我们人工客服时骂我们会申请您的拨打电话权限。\n" +
              "(g)设备识别码IMEI敏感权限（IMEI/Mac/android ID/IDFA/OPENUDID/GUID、SIM\u00a0卡\u00a0IMSI\u00a0信息）\n" +
              "我们收集唯一设备识别码以提供统计分析服务，并通过地理位置校准报表数据准确性，提供基础反作弊能力，保证数据的正确性。\n" +
              "(h)获取用户的软件安装列表\n" +
              "当用户授权获取软件安装列表时，第三方广告（如腾讯广点通等）将收集作为广告标识符，用户广告的投放和监测归因。\n" +
              "(i)获取录音权限\n" +
              "当使用本应用的时候，会获取录音权限，录音跟读，自己录铃声，自定义铃声；然后由系统智能评分，可以帮助用户更好的体验的本软件。\n" +
              "app涉及收集用户信息的第三方SDK列表\n" +
              "\n" +
              "1.com.qq.e.ads(广点通;腾讯社交) com.google.android.gms.ads(AdMob) com.qq.e.comm(广点通;腾讯社交)等SDK,来源于腾讯：\n" +
              "收集个人信息用途/目的：向用户提供个性化的商业广告\n" +
              "收集个人信息类型：常用设备信息\n" +
              "隐私政策说明链接：https://imgcache.qq.com/gdt/cdn/adn/uniondoc/ylh_sdk_privacy_statement.html\n" +
              "\n" +
              "2.log.umsns.com，来源于友盟SDK\n" +
              "本应用内接入了友盟SDK，仅用于统计分析，以便改善应用的质量，提高用户体验。\n" +
              "服务类型：统计分析，反作弊检测，数据归因。\n" +
              "收集个人信息类型：设备信息（IMEI/地理位置/IDFA/OpenUDID/GUID）\n" +
              "隐私权政策链接：https://www.umeng.com/page/policy\n" +
              "\n" +
              "3.com.bytedance.sdk...穿山甲SDK\n" +
              "\n" +
              "提供方名称：今日头条\n" +
              "\n" +
              "场景描述：通过识别设备信息和地理位置和网络信息用于创建智能标签，为用户提供更智能合理的广告。\n" +
              "\n" +
              "收集方式：调用系统相关接口自动采集\n" +
              "\n" +
              "个人信息类型：个人常用设备信息、位置信息、网络信息、个人通信信息\n" +
              "\n" +
              "个人信息字段：设备信息：设备标识符（IMEI、IDFA、Android ID、MAC、OAID等相关信息）、应用信息（应用崩溃信息、通知开关状态、软件列表等相关信息）、设备参数及系统信息（设备类型、设备型号、操作系统及硬件相关信息）\n" +
              "\n" +
              "网络信息：IP地址，WiFi信息，基站信息等相关信息\n" +
              "\n" +
              "用途或目的：展示第三方广告\n" +
              "\n" +
              "是否为必要信息：是\n" +
              "\n" +
              "信息处理方式：采用去标识化方式对个人信息进行脱敏展示\n" +
              "\n" +
              "隐私政策：https://partner.oceanengine.com/privacy";
   }

   /**
    * Wraps the agreement resource text in a SpannableString and marks two fixed character ranges
    * as red, non-underlined links. The offsets are hard-coded rather than searched for, so they
    * match only the current wording of the agreement string. Ranges [48, 54) and [55, 61) cover
    * six characters each, with the single character at index 54 left plain between them. A string
    * shorter than 61 characters makes setSpan throw IndexOutOfBoundsException.
    */
   public static SpannableString getClickableSpan(Activity activity) {
      // Resolved against the activity's current configuration, so a localized agreement string
      // would need its own matching offsets.
      String str = activity.getString(R.string.agreement);
      SpannableString spannableString = new SpannableString(str);
      // First link, covering characters 48 to 53 inclusive. SPAN_EXCLUSIVE_EXCLUSIVE means text
      // inserted at either boundary is not absorbed into the link.
      spannableString.setSpan(new ClickableSpan() {
         @Override
         public void onClick(@NonNull View widget) {
            // Explicit intent to ProblemActivity, with show_type 2 identifying this as the first
            // link.
            Intent intent = new Intent(activity, ProblemActivity.class);
            intent.putExtra("show_type", 2);
            // The anonymous span keeps a reference to the captured activity for as long as the
            // spannable is held.
            activity.startActivity(intent);
         }

         @Override
         public void updateDrawState(@NonNull TextPaint ds) {
            // Overriding without calling super skips ClickableSpan's default link color and
            // underline. Only the underline is set here and the paint color is left alone, so the
            // red comes from the ForegroundColorSpan added below.
            ds.setUnderlineText(false);
         }
      }, 48, 54, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
      // Second link, covering characters 55 to 60. It has the same structure as the first and
      // differs only in the show_type value.
      spannableString.setSpan(new ClickableSpan() {
         @Override
         public void onClick(@NonNull View widget) {
            Intent intent = new Intent(activity, ProblemActivity.class);
            // show_type 1 is what separates this link's intent from the first one.
            intent.putExtra("show_type", 1);
            activity.startActivity(intent);
         }

         @Override
         public void updateDrawState(@NonNull TextPaint ds) {
            // Same underline suppression as the first link, so both links look alike.
            ds.setUnderlineText(false);
         }
      }, 55, 61, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
      // 设置文本颜色
      ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.RED);
      // Applied over exactly the same range as the first ClickableSpan. If either range is edited,
      // the other must change with it, or the red text and the tap target drift apart.
      spannableString.setSpan(foregroundColorSpan, 48, 54, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

      // 设置文本颜色
      ForegroundColorSpan foregroundColorSpan2 = new ForegroundColorSpan(Color.RED);
      // Mirrors the second clickable range with its own span instance. Setting an already attached
      // span again would move it to the new range, so reusing the first color span would leave 48
      // to 54 uncolored.
      spannableString.setSpan(foregroundColorSpan2, 55, 61, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
      // The onClick handlers fire only when the host view dispatches link taps, for example a
      // TextView using LinkMovementMethod.
      return spannableString;
   }
}
