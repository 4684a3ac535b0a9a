/*
 * Response holding a weight curve: a description and a list of date and weight points. Both parts
 * of each point are strings, so any numeric use needs parsing by the reader.
 */
package com.kk.user.presentation.discovery.model;

import com.kk.http.base.HttpResponse;

import java.util.List;

public class CurveEntity extends HttpResponse {
    private String description;
    /**
     * Null until it is set or parsed; nothing here creates an empty list.
     */
    private List<WeightsBean> weights;

    public String getDescription() {
        return description;
    }

    public List<WeightsBean> getWeights() {
        return weights;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setWeights(List<WeightsBean> weights) {
        this.weights = weights;
    }

    public static class WeightsBean {
        private String date;
        private String weight;

        public String getDate() {
            return date;
        }

        public String getWeight() {
            return weight;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public void setWeight(String weight) {
            this.weight = weight;
        }

        @Override
        public String toString() {
            // Debug text; for example, date "d" and weight "60.5" give WeightsBean{date='d',
            // weight='60.5'}.
            return "WeightsBean{" +
                    "date='" + date + '\'' +
                    ", weight='" + weight + '\'' +
                    '}';
        }
    }
}
