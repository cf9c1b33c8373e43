/*
 * Holds the score-board settings: an application name, a step, a flush time and a list of
 * histograms, each with a metric name, flags and bucket values. Values are collected in a mutable
 * Builder. The Builder can be filled one setter at a time, copied from an existing config, or
 * filled by a Producer through dispatchGetConfig. build() then turns it into node-backed fields
 * and falls back to the schema defaults for any unset scalar. Nested Histogram.Builder objects
 * become Histogram instances only when the outer config is built, through createVector.
 */
package com.yahoo.jdisc.metrics.yamasconsumer.cloud;

import com.yahoo.config.ChangesRequiringRestart;
import com.yahoo.config.ConfigBuilder;
import com.yahoo.config.ConfigInstance;
import com.yahoo.config.DoubleNode;
import com.yahoo.config.InnerNode;
import com.yahoo.config.InnerNodeVector;
import com.yahoo.config.IntegerNode;
import com.yahoo.config.LeafNodeVector;
import com.yahoo.config.StringNode;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public final class ScoreBoardConfig extends ConfigInstance {

    public static final String CONFIG_DEF_MD5 = "59f50c4a5987674bf00ff946ff1a22aa";

    public static final String CONFIG_DEF_NAME = "score-board";

    public static final String CONFIG_DEF_NAMESPACE = "jdisc.metrics.yamasconsumer.cloud";

    public static final String CONFIG_DEF_VERSION = "";

    /**
     * The defaults listed here are the same ones the constructors apply when a builder field is
     * null: "JDisc", 10, 10, an empty metric and flags 0. Buckets have no default, so an unset
     * bucket list builds as empty.
     */
    public static final String[] CONFIG_DEF_SCHEMA = { "namespace=jdisc.metrics.yamasconsumer.cloud", "applicationName string default=\"JDisc\"", "step int default=10", "flushTime int default=10", "histogram[].metric string default=\"\"", "histogram[].flags int default=0", "histogram[].buckets[] double" };

    private final StringNode applicationName;

    /**
     * Application name
     **/
    public String applicationName() {
        return applicationName.value();
    }

    private final IntegerNode step;

    /**
     * Step
     **/
    public int step() {
        return step.value();
    }

    private final IntegerNode flushTime;

    /**
     * Flushtime of scoreboard
     **/
    public int flushTime() {
        return flushTime.value();
    }

    private final InnerNodeVector<Histogram> histogram;

    /**
     * Histograms
     **/
    public List<Histogram> histogram() {
        return histogram;
    }

    public Histogram histogram(int i) {
        return histogram.get(i);
    }

    public static final class Histogram extends InnerNode {

        private final StringNode metric;

        /**
         * Metric name
         **/
        public String metric() {
            return metric.value();
        }

        private final IntegerNode flags;

        public int flags() {
            return flags.value();
        }

        private final LeafNodeVector<Double, DoubleNode> buckets;

        public List<Double> buckets() {
            return buckets.asList();
        }

        public double buckets(int i) {
            return buckets.get(i).value();
        }

        public static class Builder implements ConfigBuilder {

            /**
             * The constructor throws if this set holds any names, listing them in the message.
             * Nothing in this builder adds to it.
             */
            private Set<String> __uninitialized = new HashSet<>();

            private String metric = null;

            private Integer flags = null;

            /**
             * This is a public mutable list, so callers may also add bucket values directly. Both
             * bucket setters append to it rather than replace it.
             */
            public List<Double> buckets = new ArrayList<>();

            public Builder() {
            }

            /**
             * Copies a built histogram back into builder form. Its buckets are appended to this
             * builder's fresh empty list.
             */
            public Builder(Histogram config) {
                metric(config.metric());
                flags(config.flags());
                buckets(config.buckets());
            }

            /**
             * Merges another builder into this one. Non-null scalar values from the other builder
             * replace this one's, and its buckets are appended. For example, buckets [1.0]
             * overridden by [2.0, 3.0] become [1.0, 2.0, 3.0]. Null scalars and an empty bucket
             * list leave this builder unchanged.
             */
            private Builder override(Builder __superior) {
                if (__superior.metric != null) {
                    metric(__superior.metric);
                }
                if (__superior.flags != null) {
                    flags(__superior.flags);
                }
                if (!__superior.buckets.isEmpty()) {
                    buckets.addAll(__superior.buckets);
                }
                return this;
            }

            /**
             * Metric name
             **/
            public Builder metric(String __value) {
                if (__value == null) {
                    throw new IllegalArgumentException("Null value is not allowed.");
                }
                metric = __value;
                return this;
            }

            public Builder flags(int __value) {
                flags = __value;
                return this;
            }

            /**
             * Parses decimal text with Integer.valueOf, so "5" sets flags to 5 and non-numeric
             * text throws NumberFormatException.
             */
            private Builder flags(String __value) {
                return flags(Integer.valueOf(__value));
            }

            public Builder buckets(Double __value) {
                buckets.add(__value);
                return this;
            }

            public Builder buckets(Collection<Double> __values) {
                buckets.addAll(__values);
                return this;
            }

            /**
             * Parses text with Double.valueOf and appends the single value. Unparsable text throws
             * NumberFormatException before anything is added.
             */
            private Builder buckets(String __value) {
                return buckets(Double.valueOf(__value));
            }

            public Histogram build() {
                return new Histogram(this);
            }

        }

        public Histogram(Builder builder) {
            this(builder, true);
        }

        /**
         * Each unset builder value is replaced here. A null metric becomes the empty string and
         * null flags become 0, so the accessors never see null.
         */
        private Histogram(Builder builder, boolean throwIfUninitialized) {
            if (throwIfUninitialized && !builder.__uninitialized.isEmpty()) {
                throw new IllegalArgumentException("The following builder parameters for " + CONFIG_DEF_NAME + ".histogram[] must be initialized: " + builder.__uninitialized);
            }
            this.metric = ((builder.metric == null)?new StringNode(""):new StringNode(builder.metric));
            this.flags = ((builder.flags == null)?new IntegerNode(0):new IntegerNode(builder.flags));
            this.buckets = new LeafNodeVector<Double, DoubleNode>(builder.buckets, new DoubleNode());
        }

        /**
         * Ignores its argument and always reports a change tagged "histogram".
         */
        private ChangesRequiringRestart getChangesRequiringRestart(Histogram newConfig) {
            return new ChangesRequiringRestart("histogram");
        }

        /**
         * Builds each histogram through the public constructor, so the uninitialized check runs
         * once per entry, in list order.
         */
        private static InnerNodeVector<Histogram> createVector(List<Builder> builders) {
            List<Histogram> elems = new ArrayList<>();
            for (Builder b : builders) {
                elems.add(new Histogram(b));
            }
            return new InnerNodeVector<>(elems);
        }

    }

    public static class Builder implements ConfigInstance.Builder {

        private Set<String> __uninitialized = new HashSet<>();

        private String applicationName = null;

        private Integer step = null;

        private Integer flushTime = null;

        public List<Histogram.Builder> histogram = new ArrayList<>();

        public Builder() {
        }

        /**
         * Copies every value of an existing config, including each histogram re-wrapped as a
         * builder. The result can then be modified and built again.
         */
        public Builder(ScoreBoardConfig config) {
            applicationName(config.applicationName());
            step(config.step());
            flushTime(config.flushTime());
            for (Histogram h : config.histogram()) {
                histogram(new Histogram.Builder(h));
            }
        }

        /**
         * Non-null scalar values in the other builder win, and its histogram builders are appended
         * after this one's. For example, two histograms here plus one from the other builder give
         * three.
         */
        private Builder override(Builder __superior) {
            if (__superior.applicationName != null) {
                applicationName(__superior.applicationName);
            }
            if (__superior.step != null) {
                step(__superior.step);
            }
            if (__superior.flushTime != null) {
                flushTime(__superior.flushTime);
            }
            // An empty histogram list in the other builder leaves this builder's list as it is.
            if (!__superior.histogram.isEmpty()) {
                histogram.addAll(__superior.histogram);
            }
            return this;
        }

        /**
         * Application name
         **/
        public Builder applicationName(String __value) {
            if (__value == null) {
                throw new IllegalArgumentException("Null value is not allowed.");
            }
            applicationName = __value;
            return this;
        }

        /**
         * Step
         **/
        public Builder step(int __value) {
            step = __value;
            return this;
        }

        private Builder step(String __value) {
            return step(Integer.valueOf(__value));
        }

        /**
         * Flushtime of scoreboard
         **/
        public Builder flushTime(int __value) {
            flushTime = __value;
            return this;
        }

        private Builder flushTime(String __value) {
            return flushTime(Integer.valueOf(__value));
        }

        /**
         * Appends one histogram builder. It is converted to a Histogram only when build() runs.
         */
        public Builder histogram(Histogram.Builder __builder) {
            histogram.add(__builder);
            return this;
        }

        /**
         * Replaces the whole list with the caller's list object itself rather than a copy. Later
         * changes the caller makes to that list are therefore seen by this builder and by build().
         */
        public Builder histogram(List<Histogram.Builder> __builders) {
            histogram = __builders;
            return this;
        }

        @Override
        public final boolean dispatchGetConfig(ConfigInstance.Producer producer) {
            // Only a producer of this config's own Producer type can fill the builder. Any other
            // producer gets false, and the builder is left untouched.
            if (producer instanceof Producer) {
                ((Producer) producer).getConfig(this);
                return true;
            }
            return false;
        }

        @Override
        public final String getDefMd5() {
            return CONFIG_DEF_MD5;
        }

        @Override
        public final String getDefName() {
            return CONFIG_DEF_NAME;
        }

        @Override
        public final String getDefNamespace() {
            return CONFIG_DEF_NAMESPACE;
        }

        public ScoreBoardConfig build() {
            return new ScoreBoardConfig(this);
        }

    }

    public ScoreBoardConfig(Builder builder) {
        this(builder, true);
    }

    /**
     * The check throws only when the builder's uninitialized set has names. After it, each scalar
     * takes the builder value or its schema default, e.g. an unset step becomes 10.
     */
    private ScoreBoardConfig(Builder builder, boolean throwIfUninitialized) {
        if (throwIfUninitialized && !builder.__uninitialized.isEmpty()) {
            throw new IllegalArgumentException("The following builder parameters for " + CONFIG_DEF_NAME + " must be initialized: " + builder.__uninitialized);
        }
        this.applicationName = ((builder.applicationName == null)?new StringNode("JDisc"):new StringNode(builder.applicationName));
        this.step = ((builder.step == null)?new IntegerNode(10):new IntegerNode(builder.step));
        this.flushTime = ((builder.flushTime == null)?new IntegerNode(10):new IntegerNode(builder.flushTime));
        this.histogram = Histogram.createVector(builder.histogram);
    }

    /**
     * Always reports a change tagged with the definition name, whatever the new config holds.
     */
    private ChangesRequiringRestart getChangesRequiringRestart(ScoreBoardConfig newConfig) {
        return new ChangesRequiringRestart(CONFIG_DEF_NAME);
    }

    /**
     * Returns false: no field of this definition is marked as needing a restart.
     */
    private static boolean containsFieldsFlaggedWithRestart() {
        return false;
    }

    public static String getDefName() {
        return CONFIG_DEF_NAME;
    }

    public static String getDefNamespace() {
        return CONFIG_DEF_NAMESPACE;
    }

    public static String getDefMd5() {
        return CONFIG_DEF_MD5;
    }

    public static String getDefVersion() {
        return CONFIG_DEF_VERSION;
    }

    /**
     * An implementation receives a builder and writes its values into it. dispatchGetConfig calls
     * it only after confirming the producer has this type.
     */
    public interface Producer extends ConfigInstance.Producer {

        public abstract void getConfig(Builder builder);

    }

}
