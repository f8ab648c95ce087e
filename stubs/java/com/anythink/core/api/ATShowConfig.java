// Stand-in for the AnyThink/TopOn ad SDK (com.anythink): options of one show call.
package com.anythink.core.api;

public class ATShowConfig {
    private final String scenarioId;

    private ATShowConfig(Builder builder) {
        this.scenarioId = builder.scenarioId;
    }

    public String getScenarioId() {
        return scenarioId;
    }

    public static class Builder {
        private String scenarioId = "";

        public Builder scenarioId(String scenarioId) {
            this.scenarioId = scenarioId;
            return this;
        }

        public ATShowConfig build() {
            return new ATShowConfig(this);
        }
    }
}
