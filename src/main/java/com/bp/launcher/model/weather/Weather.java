package com.bp.launcher.model.weather;

import java.util.List;

/**
 * The weather api's answer: the place, the current observation and the coming days.
 */
public class Weather {
    public LocationModel location;
    public Observation current_observation;
    public List<Forecast> forecasts;

    /**
     * The current observation; only its condition is shown.
     */
    public static class Observation {
        public Condition condition;
    }
}
