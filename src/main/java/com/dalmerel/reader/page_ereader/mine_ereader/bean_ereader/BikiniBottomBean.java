/*
 * Holds a URL string plus seven groups of int settings, where each group is a base value with a
 * matching Priority and Ratio field: bestDeal, patrick, patrickFree, plankton, showOfficial,
 * showPrimeval and spongeBob. Every field has a plain getter and setter, with no checks, defaults
 * or derived values. The nested Third type holds the same priority and ratio pair keyed by a
 * payName string instead of a fixed field name. Any comparison or weighting of these numbers is
 * left to callers.
 */
package com.dalmerel.reader.page_ereader.mine_ereader.bean_ereader;

public class BikiniBottomBean {
    /**
     * Each group is three independent ints; nothing here keeps a base value, its priority and its
     * ratio consistent with one another.
     */
    private int bestDeal;
    private int bestDealPriority;
    private int bestDealRatio;
    /**
     * The only String field; it stays null when absent, while the int fields fall back to 0.
     */
    private String bikiniBottomUrl;
    /**
     * patrick and patrickFree are separate groups, each with its own priority and ratio fields.
     */
    private int patrick;
    private int patrickFree;
    private int patrickFreePriority;
    private int patrickFreeRatio;
    private int patrickPriority;
    private int patrickRatio;
    private int plankton;
    private int planktonPriority;
    private int planktonRatio;
    /**
     * showOfficial and showPrimeval follow the same triple pattern as the other groups, so any int
     * is accepted, including negative values.
     */
    private int showOfficial;
    private int showOfficialPriority;
    private int showOfficialRatio;
    private int showPrimeval;
    private int showPrimevalPriority;
    private int showPrimevalRatio;
    /**
     * The last of the seven groups; adding another group means adding three fields and six
     * accessors by hand.
     */
    private int spongeBob;
    private int spongeBobPriority;
    private int spongeBobRatio;

    /**
     * Third holds one name with its own priority and ratio, so a list of Third can describe
     * entries that have no fixed field in the outer class.
     */
    public static class Third {
        /**
         * payName is the key for the entry and stays null unless set.
         */
        private String payName;
        /**
         * As in the outer class, priority and ratio are stored unchanged and are not ordered or
         * normalized here.
         */
        private int priority;
        private int ratio;

        public String getPayName() {
            return this.payName;
        }

        public int getPriority() {
            return this.priority;
        }

        public int getRatio() {
            return this.ratio;
        }

        public void setPayName(String payName) {
            this.payName = payName;
        }

        public void setPriority(int priority) {
            this.priority = priority;
        }

        public void setRatio(int ratio) {
            this.ratio = ratio;
        }
    }

    /**
     * Getters return the stored ints directly, so an unset value reads as 0.
     */
    public int getBestDeal() {
        return this.bestDeal;
    }

    public int getBestDealPriority() {
        return this.bestDealPriority;
    }

    public int getBestDealRatio() {
        return this.bestDealRatio;
    }

    /**
     * Returns the URL text unchanged, or null if it was never set.
     */
    public String getBikiniBottomUrl() {
        return this.bikiniBottomUrl;
    }

    public int getPatrick() {
        return this.patrick;
    }

    public int getPatrickFree() {
        return this.patrickFree;
    }

    public int getPatrickFreePriority() {
        return this.patrickFreePriority;
    }

    public int getPatrickFreeRatio() {
        return this.patrickFreeRatio;
    }

    public int getPatrickPriority() {
        return this.patrickPriority;
    }

    public int getPatrickRatio() {
        return this.patrickRatio;
    }

    public int getPlankton() {
        return this.plankton;
    }

    public int getPlanktonPriority() {
        return this.planktonPriority;
    }

    public int getPlanktonRatio() {
        return this.planktonRatio;
    }

    public int getShowOfficial() {
        return this.showOfficial;
    }

    public int getShowOfficialPriority() {
        return this.showOfficialPriority;
    }

    public int getShowOfficialRatio() {
        return this.showOfficialRatio;
    }

    public int getShowPrimeval() {
        return this.showPrimeval;
    }

    public int getShowPrimevalPriority() {
        return this.showPrimevalPriority;
    }

    public int getShowPrimevalRatio() {
        return this.showPrimevalRatio;
    }

    public int getSpongeBob() {
        return this.spongeBob;
    }

    public int getSpongeBobPriority() {
        return this.spongeBobPriority;
    }

    public int getSpongeBobRatio() {
        return this.spongeBobRatio;
    }

    /**
     * Setters overwrite a single field and do not touch the group's other two fields.
     */
    public void setBestDeal(int bestDeal) {
        this.bestDeal = bestDeal;
    }

    public void setBestDealPriority(int bestDealPriority) {
        this.bestDealPriority = bestDealPriority;
    }

    public void setBestDealRatio(int bestDealRatio) {
        this.bestDealRatio = bestDealRatio;
    }

    /**
     * The URL is not parsed or validated when stored.
     */
    public void setBikiniBottomUrl(String bikiniBottomUrl) {
        this.bikiniBottomUrl = bikiniBottomUrl;
    }

    public void setPatrick(int patrick) {
        this.patrick = patrick;
    }

    public void setPatrickFree(int patrickFree) {
        this.patrickFree = patrickFree;
    }

    public void setPatrickFreePriority(int patrickFreePriority) {
        this.patrickFreePriority = patrickFreePriority;
    }

    public void setPatrickFreeRatio(int patrickFreeRatio) {
        this.patrickFreeRatio = patrickFreeRatio;
    }

    public void setPatrickPriority(int patrickPriority) {
        this.patrickPriority = patrickPriority;
    }

    public void setPatrickRatio(int patrickRatio) {
        this.patrickRatio = patrickRatio;
    }

    public void setPlankton(int plankton) {
        this.plankton = plankton;
    }

    public void setPlanktonPriority(int planktonPriority) {
        this.planktonPriority = planktonPriority;
    }

    public void setPlanktonRatio(int planktonRatio) {
        this.planktonRatio = planktonRatio;
    }

    public void setShowOfficial(int showOfficial) {
        this.showOfficial = showOfficial;
    }

    public void setShowOfficialPriority(int showOfficialPriority) {
        this.showOfficialPriority = showOfficialPriority;
    }

    public void setShowOfficialRatio(int showOfficialRatio) {
        this.showOfficialRatio = showOfficialRatio;
    }

    public void setShowPrimeval(int showPrimeval) {
        this.showPrimeval = showPrimeval;
    }

    public void setShowPrimevalPriority(int showPrimevalPriority) {
        this.showPrimevalPriority = showPrimevalPriority;
    }

    public void setShowPrimevalRatio(int showPrimevalRatio) {
        this.showPrimevalRatio = showPrimevalRatio;
    }

    public void setSpongeBob(int spongeBob) {
        this.spongeBob = spongeBob;
    }

    public void setSpongeBobPriority(int spongeBobPriority) {
        this.spongeBobPriority = spongeBobPriority;
    }

    public void setSpongeBobRatio(int spongeBobRatio) {
        this.spongeBobRatio = spongeBobRatio;
    }
}
