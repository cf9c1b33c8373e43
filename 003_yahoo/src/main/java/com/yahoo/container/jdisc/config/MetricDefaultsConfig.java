/*
 * Holds the metric-defaults settings, whose only entry is a factory choice between two enum values
 * that defaults to STATE_MONITOR. A Builder gathers the value from setters, from an existing
 * config or from a Producer through dispatchGetConfig. build() then hands the Builder to the
 * constructor, which wraps the value and applies the default when none was set. Static constants
 * identify the definition by name, namespace and checksum string.
 */
package com.yahoo.container.jdisc.config;

import com.yahoo.config.ChangesRequiringRestart;
import com.yahoo.config.ConfigInstance;
import com.yahoo.config.EnumNode;

import edu.umd.cs.findbugs.annotations.NonNull;

import java.util.HashSet;
import java.util.Set;

public final class MetricDefaultsConfig extends ConfigInstance {

  public static final class Factory extends EnumNode<Factory.Enum> {
    public Factory() {
      super();
      this.value = null;
    }
    public Factory(Factory.Enum __v) {
      super(__v != null);
      this.value = __v;
    }
    public enum Enum { STATE_MONITOR, YAMAS_SCOREBOARD };
    public static final Enum STATE_MONITOR = Enum.STATE_MONITOR;
    public static final Enum YAMAS_SCOREBOARD = Enum.YAMAS_SCOREBOARD;
    /**
     * Parsing needs the exact constant name. For unknown text, Enum.valueOf throws, the assignment
     * is skipped and false is returned, so value keeps its earlier content.
     */
    protected boolean doSetValue(@NonNull String __s) {
      try {
        value = Enum.valueOf(__s);
        return true;
      } catch (IllegalArgumentException ex) {
        return false;
      }
    }
  }

  private final Factory factory;
  public Factory.Enum factory() { return factory.value(); }
  public static class Builder implements ConfigInstance.Builder {

    private Set<String> __uninitialized = new HashSet<>();
    private Factory.Enum factory = null;

    public Builder() {
    }

    public Builder(MetricDefaultsConfig config) {
      factory(config.factory());
    }

    /**
     * Copies the superior's factory only when that builder set one, so an unset superior leaves
     * this builder's value in place.
     */
    private Builder override(Builder __superior) {
      if (__superior.factory != null)
        factory(__superior.factory);
      return this;
    }
    public Builder factory(Factory.Enum __v) {
      // Because null is rejected here, the builder field is null only when no value was ever
      // given.
      if (__v == null)  throw new IllegalArgumentException("Null value is not allowed.");
      factory = __v;
      return this;
    }
    /**
     * valueOf is case-sensitive, so "state_monitor" throws IllegalArgumentException rather than
     * matching.
     */
    private Builder factory(String __v) {
      return factory(Factory.Enum.valueOf(__v));
    }

    /**
     * Returns true only when the producer implements this class's Producer, and otherwise leaves
     * the builder untouched.
     */
    public final boolean dispatchGetConfig(ConfigInstance.Producer producer) {
      if (producer instanceof Producer) {
        ((Producer)producer).getConfig(this);
        return true;
      }
      return false;
    }
    public final String getDefMd5() { return CONFIG_DEF_MD5; }
    public final String getDefName() { return CONFIG_DEF_NAME; }
    public final String getDefNamespace() { return CONFIG_DEF_NAMESPACE; }

    public MetricDefaultsConfig build() {
      return new MetricDefaultsConfig(this);
    }
  }

  public interface Producer extends ConfigInstance.Producer {
    public void getConfig(Builder builder);
  }
  public static final String CONFIG_DEF_MD5 = "71cc9daaedbd0d6f9c090cc13a42c233";
  public static final String CONFIG_DEF_NAME = "metric-defaults";
  public static final String CONFIG_DEF_NAMESPACE = "container.jdisc.config";
  public static final String CONFIG_DEF_VERSION = "";
  /**
   * The second schema line declares the enum and the default that the constructor applies.
   */
  public static final String[] CONFIG_DEF_SCHEMA = {
      "namespace=container.jdisc.config",
      "factory enum { STATE_MONITOR, YAMAS_SCOREBOARD } default = STATE_MONITOR"
  };

  public static String getDefMd5() { return CONFIG_DEF_MD5; }
  public static String getDefName() { return CONFIG_DEF_NAME; }
  public static String getDefNamespace() { return CONFIG_DEF_NAMESPACE; }
  public static String getDefVersion() { return CONFIG_DEF_VERSION; }

  public MetricDefaultsConfig(Builder __builder) {
    this(__builder, true);
  }

  private MetricDefaultsConfig(Builder __builder, boolean __throwIfUninitialized) {
    // Nothing adds names to the set, so this check passes for every builder of this class.
    if (__throwIfUninitialized && !__builder.__uninitialized.isEmpty())
      throw new IllegalArgumentException("The following builder parameters for " + CONFIG_DEF_NAME + " must be initialized: " + __builder.__uninitialized);
    // For example, new Builder().build().factory() returns STATE_MONITOR.
    factory = (__builder.factory == null) ? new Factory(Factory.STATE_MONITOR) : new Factory(__builder.factory);
  }

  private static boolean containsFieldsFlaggedWithRestart() {
    return false;
  }
  @SuppressWarnings({"all"})
  private ChangesRequiringRestart getChangesRequiringRestart(MetricDefaultsConfig __newConfig) {
    return new ChangesRequiringRestart(CONFIG_DEF_NAME);
  }
}
