package com.dalmerel.reader.page_ereader.main_ereader.datasource_ereader;

/**
 * Carries a single award value as a boxed Integer, so an absent value stays null.
 */
public class WelcomeReward {
  /**
   * 召回之后，领取的奖励。 邮件召回奖励。
   */
  public Integer emailRecallAward;
}
