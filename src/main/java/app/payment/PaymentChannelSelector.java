/*
 * Builds the list of payment channels that are switched on in a BikiniBottomBean, each entry
 * holding the channel name, priority and ratio, sorted by priority, and separately picks a pay
 * name when only the Primeval flag is being asked about. The constructor fixes every channel name
 * and both redirect URLs. The shared instance lives in the nested holder. Both public methods
 * store the bean they receive in currentBean, so that field always holds the last bean passed to
 * either one.
 */
package app.payment;

import com.dalmerel.reader.page_ereader.mine_ereader.bean_ereader.BikiniBottomBean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class PaymentChannelSelector {

    /**
     * The holder's static field is created once, when InstanceHolder is first initialized, so
     * every call returns that same object.
     */
    public static PaymentChannelSelector getInstance() {
        return InstanceHolder.getInstance();
    }

    // 将已启用的支付渠道转换为Third对象(包含渠道名、比例、优先级)
    public List buildPayList(BikiniBottomBean bikiniBottomBean) {
        // Kept so that other code reading currentBean sees the configuration most recently turned
        // into a list.
        currentBean = bikiniBottomBean;

        List<BikiniBottomBean.Third> list = new ArrayList<>();
        // A channel is added only when its flag is exactly 1; 0 or any other value leaves it out.
        // The blocks run in a fixed order, and that order matters for ties at the sort below.
        if (bikiniBottomBean.getShowOfficial() == 1) {
            BikiniBottomBean.Third third = new BikiniBottomBean.Third();
            third.setPayName(officialName);
            third.setPriority(bikiniBottomBean.getShowOfficialPriority());
            third.setRatio(bikiniBottomBean.getShowOfficialRatio());
            list.add(third);
        }
        if (bikiniBottomBean.getShowPrimeval() == 1) {
            BikiniBottomBean.Third third = new BikiniBottomBean.Third();
            third.setPayName(primevalName);
            third.setPriority(bikiniBottomBean.getShowPrimevalPriority());
            third.setRatio(bikiniBottomBean.getShowPrimevalRatio());
            list.add(third);
        }
        if (bikiniBottomBean.getPatrick() == 1) {
            BikiniBottomBean.Third third = new BikiniBottomBean.Third();
            third.setPayName(patrickName);
            third.setPriority(bikiniBottomBean.getPatrickPriority());
            third.setRatio(bikiniBottomBean.getPatrickRatio());
            list.add(third);
        }
        if (bikiniBottomBean.getSpongeBob() == 1) {
            BikiniBottomBean.Third third = new BikiniBottomBean.Third();
            third.setPayName(spongeBobName);
            third.setPriority(bikiniBottomBean.getSpongeBobPriority());
            third.setRatio(bikiniBottomBean.getSpongeBobRatio());
            list.add(third);
        }
        if (bikiniBottomBean.getBestDeal() == 1) {
            BikiniBottomBean.Third third = new BikiniBottomBean.Third();
            third.setPayName(bestDealName);
            third.setPriority(bikiniBottomBean.getBestDealPriority());
            third.setRatio(bikiniBottomBean.getBestDealRatio());
            list.add(third);
        }
        if (bikiniBottomBean.getPlankton() == 1) {
            BikiniBottomBean.Third third = new BikiniBottomBean.Third();
            third.setPayName(planktonName);
            third.setPriority(bikiniBottomBean.getPlanktonPriority());
            third.setRatio(bikiniBottomBean.getPlanktonRatio());
            list.add(third);
        }
        if (bikiniBottomBean.getPatrickFree() == 1) {
            BikiniBottomBean.Third third = new BikiniBottomBean.Third();
            third.setPayName(patrickFreeName);
            third.setPriority(bikiniBottomBean.getPatrickFreePriority());
            third.setRatio(bikiniBottomBean.getPatrickFreeRatio());
            list.add(third);
        }

        // The sort is ascending, so a lower priority number comes first, and Collections.sort is
        // stable, so equal priorities keep the order they were added in. For example, Official at
        // 3, Plankton at 1 and Patrick at 3 sort to Plankton, Official, Patrick. If no flag is 1,
        // an empty list is returned.
        Collections.sort(list, (o1, o2) -> (o1.getPriority() - o2.getPriority())); //按优先级排序
        return list;
    }

    /**
     * 后台启用Primeval时返回该渠道名,否则返回空串
     */
    public String resolvePayName(BikiniBottomBean bikiniBottomBean) {
        currentBean = bikiniBottomBean;
        // Only the Primeval flag is checked here. When it is not 1, the empty string is returned
        // even if other channels are on.
        String payName = "";
        if (bikiniBottomBean.getShowPrimeval() == 1) {
            payName = primevalName;
        }
        return payName;
    }

    public PaymentChannelSelector() {
        successUrl = "paysite.example/#/success";
        cancelUrl = "paysite.example/#/cancel";

        //渠道
        patrickName = "Patrick";
        officialName = "Official";
        primevalName = "Primeval";
        spongeBobName = "SpongeBob";
        bestDealName = "BestDeal";
        planktonName = "Plankton";
        patrickFreeName = "PatrickFree";

        // The default is the same channel name that resolvePayName returns.
        defaultPayName = primevalName;
    }

    /**
     * Null until buildPayList or resolvePayName is first called. After that it is overwritten on
     * every call.
     */
    public BikiniBottomBean currentBean;
    public final String successUrl;
    public final String cancelUrl;
    public final String patrickName;
    public final String officialName;
    public final String primevalName;
    public final String spongeBobName;
    public final String bestDealName;
    public final String planktonName;
    public final String patrickFreeName;
    public final String defaultPayName;

    /**
     * Being abstract, the holder can't be instantiated; it only carries the static instance.
     */
    public static abstract class InstanceHolder {
        public static final PaymentChannelSelector instance = new PaymentChannelSelector();
        public static PaymentChannelSelector getInstance() {return instance;}
    }
}
