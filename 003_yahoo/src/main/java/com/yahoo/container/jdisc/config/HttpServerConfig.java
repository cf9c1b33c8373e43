/*
 * Models the settings of an HTTP server as an immutable value that is assembled through a mutable
 * builder. Callers, or a Producer handed the builder through dispatchGetConfig, call setters that
 * record values in nullable fields, where null means "not set". build() passes the builder to the
 * constructor. The constructor refuses to proceed while a required field is still unset, fills
 * every other unset field with its schema default, and wraps each value in a node object that the
 * accessors later unwrap. The ssl and accessLog groups and the repeated filter entries follow the
 * same builder-then-construct pattern. A filter entry needs both its id and its binding set before
 * anything is built.
 */
package com.yahoo.container.jdisc.config;

import com.yahoo.config.BooleanNode;
import com.yahoo.config.ChangesRequiringRestart;
import com.yahoo.config.ConfigBuilder;
import com.yahoo.config.ConfigInstance;
import com.yahoo.config.DoubleNode;
import com.yahoo.config.InnerNode;
import com.yahoo.config.InnerNodeVector;
import com.yahoo.config.IntegerNode;
import com.yahoo.config.StringNode;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Every field of a built instance is final and is set once in the constructor, so a built
 * configuration cannot change; changing a setting means going back through a Builder.
 */
public final class HttpServerConfig extends ConfigInstance {

    /**
     * Fixed identifying text for the definition, returned unchanged by the static getDefMd5 and by
     * the builder's instance getter of the same name.
     */
    public final static String CONFIG_DEF_MD5 = "e5b8ea27fc89e28b884941a264368ee2";

    public final static String CONFIG_DEF_NAME = "http-server";

    public final static String CONFIG_DEF_NAMESPACE = "container.jdisc.config";

    public final static String CONFIG_DEF_VERSION = "";

    /**
     * Textual form of the definition, one field per entry with its type and optional default.
     * Dotted names belong to the ssl and accessLog groups, and "[]" marks the repeated filter
     * list. The three entries without a default (listenPort, filter[].id, filter[].binding) are
     * exactly the ones the builders track as uninitialized. Each default written here is repeated
     * as a literal in the matching constructor, so a changed default must be edited in both
     * places.
     */
    public final static String[] CONFIG_DEF_SCHEMA = {
        "namespace=container.jdisc.config", 
        "serverName string default=\"default\"", 
        "tcpKeepAliveEnabled bool default=false", 
        "httpKeepAliveEnabled bool default=true", 
        "optimizedForPipeline bool default=false", 
        "removeRawPostBodyForWwwUrlEncodedPost bool default=false", 
        "responseChunkingEnabled bool default=true", 
        "tcpNoDelayEnabled bool default=true", 
        "listenPort int", 
        "maxChunkSize int default=65536", 
        "maxHeaderSize int default=65536", 
        "maxInitialLineLength int default=65536", 
        "maxUnchunkedResponseSize int default=10362880", 
        "numWorkerThreads int default=16", 
        "receiveBufferSize int default=-1", 
        "responseCompressionLevel int default=6", 
        "sendBufferSize int default=-1", 
        "tcpListenBacklogLength int default=0", 
        "connectTimeout double default=10", 
        "idleConnectionTimeout double default=180", 
        "soLinger double default=-1", 
        "perRequestMetricsEnabled bool default=false", 
        "metricUpdateInterval double default=1", 
        "ssl.enabled bool default=false", 
        "ssl.keyStoreType string default=\"JKS\"", 
        "ssl.keyStorePath string default=\"default\"", 
        "ssl.trustStorePath string default=\"default\"", 
        "ssl.keyDBKey string default=\"\"", 
        "ssl.algorithm string default=\"SunX509\"", 
        "ssl.protocol string default=\"TLS\"", 
        "filter[].id string", 
        "filter[].binding string", 
        "accessLog.bufferSize int default = 10240", 
        "accessLog.flushTimeout double default = 5", 
        "accessLog.fileName string default = \"\"", 
        "accessLog.rotatable bool default = false", 
        "accessLog.directory string default = \"logs/jdisc_core\"", 
        "accessLog.prefix string default = \"access_log.\"", 
        "accessLog.suffix string default = \"\"", 
        "accessLog.fileDateFormat string default = \"yyyy-MM-dd\""};

    /**
     * Static getters that expose the identifying constants without an instance; the Builder
     * repeats three of them as instance methods.
     */
    public static String getDefMd5() { return CONFIG_DEF_MD5; }

    public static String getDefName() { return CONFIG_DEF_NAME; }

    public static String getDefNamespace() { return CONFIG_DEF_NAMESPACE; }

    public static String getDefVersion() { return CONFIG_DEF_VERSION; }

    /**
     * Mutable collector for one configuration. Each scalar is a boxed field starting at null, so
     * "never set" stays distinguishable from any real value. The constructor uses that to pick
     * defaults, and override uses it to decide which values replace existing ones. Setters return
     * this so that calls can be chained.
     */
    public static class Builder implements ConfigInstance.Builder {

        /**
         * Names of required fields that have no value yet; it starts with listenPort, and only the
         * listenPort(int) setter removes it, which is what lets build() succeed.
         */
        private Set<String> __uninitialized = new HashSet<String>(Arrays.asList(new String[] { "listenPort" }));

        
        private String serverName = null;
        
        private Boolean tcpKeepAliveEnabled = null;
        
        private Boolean httpKeepAliveEnabled = null;
        
        private Boolean optimizedForPipeline = null;
        
        private Boolean removeRawPostBodyForWwwUrlEncodedPost = null;
        
        private Boolean responseChunkingEnabled = null;
        
        private Boolean tcpNoDelayEnabled = null;
        
        /**
         * The only top-level scalar without a schema default; while it is null the builder counts
         * as incomplete.
         */
        private Integer listenPort = null;
        
        private Integer maxChunkSize = null;
        
        private Integer maxHeaderSize = null;
        
        private Integer maxInitialLineLength = null;
        
        private Integer maxUnchunkedResponseSize = null;
        
        private Integer numWorkerThreads = null;
        
        private Integer receiveBufferSize = null;
        
        private Integer responseCompressionLevel = null;
        
        private Integer sendBufferSize = null;
        
        private Integer tcpListenBacklogLength = null;
        
        private Double connectTimeout = null;
        
        private Double idleConnectionTimeout = null;
        
        private Double soLinger = null;
        
        private Boolean perRequestMetricsEnabled = null;
        
        private Double metricUpdateInterval = null;
        
            /**
             * Nested group builders are created eagerly as public fields, so a caller can set
             * group values in place (builder.ssl.enabled(true)) without first creating and
             * attaching a group builder.
             */
            public Ssl.Builder ssl = new Ssl.Builder();
            
            /**
             * Starts as an empty list; each element becomes one Filter when the configuration is
             * built, in list order.
             */
            public List<Filter.Builder> filter = new ArrayList<Filter.Builder>();
            
            public AccessLog.Builder accessLog = new AccessLog.Builder();
            

        /**
         * Leaves every field unset; build() on this builder throws until listenPort has been given
         * a value.
         */
        public Builder() {
        }

        /**
         * Copies a built configuration by calling each public setter with its current value, so
         * every scalar becomes explicitly set, defaults included, and listenPort is removed from
         * the uninitialized set. A builder made this way builds without error, and when it is
         * passed to override as the superior builder it overwrites every scalar of the receiving
         * builder.
         */
        public Builder(HttpServerConfig config) {
            serverName(config.serverName());
            tcpKeepAliveEnabled(config.tcpKeepAliveEnabled());
            httpKeepAliveEnabled(config.httpKeepAliveEnabled());
            optimizedForPipeline(config.optimizedForPipeline());
            removeRawPostBodyForWwwUrlEncodedPost(config.removeRawPostBodyForWwwUrlEncodedPost());
            responseChunkingEnabled(config.responseChunkingEnabled());
            tcpNoDelayEnabled(config.tcpNoDelayEnabled());
            listenPort(config.listenPort());
            maxChunkSize(config.maxChunkSize());
            maxHeaderSize(config.maxHeaderSize());
            maxInitialLineLength(config.maxInitialLineLength());
            maxUnchunkedResponseSize(config.maxUnchunkedResponseSize());
            numWorkerThreads(config.numWorkerThreads());
            receiveBufferSize(config.receiveBufferSize());
            responseCompressionLevel(config.responseCompressionLevel());
            sendBufferSize(config.sendBufferSize());
            tcpListenBacklogLength(config.tcpListenBacklogLength());
            connectTimeout(config.connectTimeout());
            idleConnectionTimeout(config.idleConnectionTimeout());
            soLinger(config.soLinger());
            perRequestMetricsEnabled(config.perRequestMetricsEnabled());
            metricUpdateInterval(config.metricUpdateInterval());
            
            // Replaces the eagerly created ssl builder with a copy of the built ssl group, so
            // group values also count as set.
            ssl(new Ssl.Builder(config.ssl()));
            
            // Appends one new builder per existing filter to the list created at field
            // initialisation, keeping the original order.
            for (Filter f : config.filter()) {
                filter(new Filter.Builder(f));
            }
            
            accessLog(new AccessLog.Builder(config.accessLog()));
            
        }

        /**
         * Merges a higher-priority builder into this one and returns this. Each scalar the
         * superior has set replaces the local value, and unset ones leave the local value alone.
         * Example: locally numWorkerThreads 8 and maxChunkSize 1024, superior numWorkerThreads 32
         * only; the result has 32 and 1024. Values go through the setters, so a listenPort taken
         * from the superior also clears the local uninitialized entry. Nothing is taken away: a
         * field set here and unset in the superior keeps its local value.
         */
        private HttpServerConfig.Builder override(HttpServerConfig.Builder __superior) {
             if (__superior.serverName != null) {
                 serverName(__superior.serverName);
             }
             if (__superior.tcpKeepAliveEnabled != null) {
                 tcpKeepAliveEnabled(__superior.tcpKeepAliveEnabled);
             }
             if (__superior.httpKeepAliveEnabled != null) {
                 httpKeepAliveEnabled(__superior.httpKeepAliveEnabled);
             }
             if (__superior.optimizedForPipeline != null) {
                 optimizedForPipeline(__superior.optimizedForPipeline);
             }
             if (__superior.removeRawPostBodyForWwwUrlEncodedPost != null) {
                 removeRawPostBodyForWwwUrlEncodedPost(__superior.removeRawPostBodyForWwwUrlEncodedPost);
             }
             if (__superior.responseChunkingEnabled != null) {
                 responseChunkingEnabled(__superior.responseChunkingEnabled);
             }
             if (__superior.tcpNoDelayEnabled != null) {
                 tcpNoDelayEnabled(__superior.tcpNoDelayEnabled);
             }
             if (__superior.listenPort != null) {
                 listenPort(__superior.listenPort);
             }
             if (__superior.maxChunkSize != null) {
                 maxChunkSize(__superior.maxChunkSize);
             }
             if (__superior.maxHeaderSize != null) {
                 maxHeaderSize(__superior.maxHeaderSize);
             }
             if (__superior.maxInitialLineLength != null) {
                 maxInitialLineLength(__superior.maxInitialLineLength);
             }
             if (__superior.maxUnchunkedResponseSize != null) {
                 maxUnchunkedResponseSize(__superior.maxUnchunkedResponseSize);
             }
             if (__superior.numWorkerThreads != null) {
                 numWorkerThreads(__superior.numWorkerThreads);
             }
             if (__superior.receiveBufferSize != null) {
                 receiveBufferSize(__superior.receiveBufferSize);
             }
             if (__superior.responseCompressionLevel != null) {
                 responseCompressionLevel(__superior.responseCompressionLevel);
             }
             if (__superior.sendBufferSize != null) {
                 sendBufferSize(__superior.sendBufferSize);
             }
             if (__superior.tcpListenBacklogLength != null) {
                 tcpListenBacklogLength(__superior.tcpListenBacklogLength);
             }
             if (__superior.connectTimeout != null) {
                 connectTimeout(__superior.connectTimeout);
             }
             if (__superior.idleConnectionTimeout != null) {
                 idleConnectionTimeout(__superior.idleConnectionTimeout);
             }
             if (__superior.soLinger != null) {
                 soLinger(__superior.soLinger);
             }
             if (__superior.perRequestMetricsEnabled != null) {
                 perRequestMetricsEnabled(__superior.perRequestMetricsEnabled);
             }
             if (__superior.metricUpdateInterval != null) {
                 metricUpdateInterval(__superior.metricUpdateInterval);
             }
             
            // The ssl override changes this builder's own ssl group in place and returns that same
            // object, so the assignment keeps the same builder.
            ssl(ssl.override(__superior.ssl));
             
            // Filters are appended, not replaced: two local filters plus one from the superior
            // give three, with the superior's last. The superior's builder objects themselves are
            // added, so the two builders then share those entries.
            if (!__superior.filter.isEmpty()) {
                filter.addAll(__superior.filter);
            }
             
            accessLog(accessLog.override(__superior.accessLog));
             
            return this;
        }
        
        /**
         * String setters reject null explicitly, because a stored null would read as "not set" and
         * silently bring back the default.
         */
        public HttpServerConfig.Builder serverName(String __value) {
            if (__value == null) {
                throw new IllegalArgumentException("Null value is not allowed.");
            }
            serverName = __value;
            return this;
        }

        /**
         * Boolean and numeric setters take primitives, so they cannot receive null; the value is
         * boxed into the nullable field and thereby marked as set.
         */
        public HttpServerConfig.Builder tcpKeepAliveEnabled(boolean __value) {
            tcpKeepAliveEnabled = __value;
            return this;
        }
        /**
         * Parses text with Boolean.valueOf, which yields true only for "true" in any letter case;
         * any other text, including null, sets false rather than failing.
         */
        private HttpServerConfig.Builder tcpKeepAliveEnabled(String __value) {
            return tcpKeepAliveEnabled(Boolean.valueOf(__value).booleanValue());
        }
        public HttpServerConfig.Builder httpKeepAliveEnabled(boolean __value) {
            httpKeepAliveEnabled = __value;
            return this;
        }
        private HttpServerConfig.Builder httpKeepAliveEnabled(String __value) {
            return httpKeepAliveEnabled(Boolean.valueOf(__value).booleanValue());
        }
        public HttpServerConfig.Builder optimizedForPipeline(boolean __value) {
            optimizedForPipeline = __value;
            return this;
        }
        private HttpServerConfig.Builder optimizedForPipeline(String __value) {
            return optimizedForPipeline(Boolean.valueOf(__value).booleanValue());
        }
        public HttpServerConfig.Builder removeRawPostBodyForWwwUrlEncodedPost(boolean __value) {
            removeRawPostBodyForWwwUrlEncodedPost = __value;
            return this;
        }
        private HttpServerConfig.Builder removeRawPostBodyForWwwUrlEncodedPost(String __value) {
            return removeRawPostBodyForWwwUrlEncodedPost(Boolean.valueOf(__value).booleanValue());
        }
        public HttpServerConfig.Builder responseChunkingEnabled(boolean __value) {
            responseChunkingEnabled = __value;
            return this;
        }
        private HttpServerConfig.Builder responseChunkingEnabled(String __value) {
            return responseChunkingEnabled(Boolean.valueOf(__value).booleanValue());
        }
        public HttpServerConfig.Builder tcpNoDelayEnabled(boolean __value) {
            tcpNoDelayEnabled = __value;
            return this;
        }
        private HttpServerConfig.Builder tcpNoDelayEnabled(String __value) {
            return tcpNoDelayEnabled(Boolean.valueOf(__value).booleanValue());
        }
        /**
         * Besides storing the value, removes "listenPort" from the uninitialized set; this is the
         * only path that makes the builder pass the constructor's completeness check.
         */
        public HttpServerConfig.Builder listenPort(int __value) {
            listenPort = __value;
            __uninitialized.remove("listenPort");
            return this;
        }
        /**
         * Integer.valueOf throws NumberFormatException for text that is not a decimal int,
         * including null and values outside the int range, and the field is then left as it was.
         */
        private HttpServerConfig.Builder listenPort(String __value) {
            return listenPort(Integer.valueOf(__value).intValue());
        }
        public HttpServerConfig.Builder maxChunkSize(int __value) {
            maxChunkSize = __value;
            return this;
        }
        private HttpServerConfig.Builder maxChunkSize(String __value) {
            return maxChunkSize(Integer.valueOf(__value).intValue());
        }
        public HttpServerConfig.Builder maxHeaderSize(int __value) {
            maxHeaderSize = __value;
            return this;
        }
        private HttpServerConfig.Builder maxHeaderSize(String __value) {
            return maxHeaderSize(Integer.valueOf(__value).intValue());
        }
        public HttpServerConfig.Builder maxInitialLineLength(int __value) {
            maxInitialLineLength = __value;
            return this;
        }
        private HttpServerConfig.Builder maxInitialLineLength(String __value) {
            return maxInitialLineLength(Integer.valueOf(__value).intValue());
        }
        public HttpServerConfig.Builder maxUnchunkedResponseSize(int __value) {
            maxUnchunkedResponseSize = __value;
            return this;
        }
        private HttpServerConfig.Builder maxUnchunkedResponseSize(String __value) {
            return maxUnchunkedResponseSize(Integer.valueOf(__value).intValue());
        }
        public HttpServerConfig.Builder numWorkerThreads(int __value) {
            numWorkerThreads = __value;
            return this;
        }
        private HttpServerConfig.Builder numWorkerThreads(String __value) {
            return numWorkerThreads(Integer.valueOf(__value).intValue());
        }
        public HttpServerConfig.Builder receiveBufferSize(int __value) {
            receiveBufferSize = __value;
            return this;
        }
        private HttpServerConfig.Builder receiveBufferSize(String __value) {
            return receiveBufferSize(Integer.valueOf(__value).intValue());
        }
        public HttpServerConfig.Builder responseCompressionLevel(int __value) {
            responseCompressionLevel = __value;
            return this;
        }
        private HttpServerConfig.Builder responseCompressionLevel(String __value) {
            return responseCompressionLevel(Integer.valueOf(__value).intValue());
        }
        public HttpServerConfig.Builder sendBufferSize(int __value) {
            sendBufferSize = __value;
            return this;
        }
        private HttpServerConfig.Builder sendBufferSize(String __value) {
            return sendBufferSize(Integer.valueOf(__value).intValue());
        }
        public HttpServerConfig.Builder tcpListenBacklogLength(int __value) {
            tcpListenBacklogLength = __value;
            return this;
        }
        private HttpServerConfig.Builder tcpListenBacklogLength(String __value) {
            return tcpListenBacklogLength(Integer.valueOf(__value).intValue());
        }
        /**
         * Stored as a double without a range check; the fallback used at construction when this is
         * never called is 10.0.
         */
        public HttpServerConfig.Builder connectTimeout(double __value) {
            connectTimeout = __value;
            return this;
        }
        /**
         * Double.valueOf accepts forms such as "2.5" or "1e3"; null text throws
         * NullPointerException and malformed text throws NumberFormatException.
         */
        private HttpServerConfig.Builder connectTimeout(String __value) {
            return connectTimeout(Double.valueOf(__value).doubleValue());
        }
        public HttpServerConfig.Builder idleConnectionTimeout(double __value) {
            idleConnectionTimeout = __value;
            return this;
        }
        private HttpServerConfig.Builder idleConnectionTimeout(String __value) {
            return idleConnectionTimeout(Double.valueOf(__value).doubleValue());
        }
        /**
         * Accepts any double; the default applied at construction when this is unset is -1.0.
         */
        public HttpServerConfig.Builder soLinger(double __value) {
            soLinger = __value;
            return this;
        }
        private HttpServerConfig.Builder soLinger(String __value) {
            return soLinger(Double.valueOf(__value).doubleValue());
        }
        public HttpServerConfig.Builder perRequestMetricsEnabled(boolean __value) {
            perRequestMetricsEnabled = __value;
            return this;
        }
        private HttpServerConfig.Builder perRequestMetricsEnabled(String __value) {
            return perRequestMetricsEnabled(Boolean.valueOf(__value).booleanValue());
        }
        public HttpServerConfig.Builder metricUpdateInterval(double __value) {
            metricUpdateInterval = __value;
            return this;
        }
        private HttpServerConfig.Builder metricUpdateInterval(String __value) {
            return metricUpdateInterval(Double.valueOf(__value).doubleValue());
        }
        
        /**
         * Replaces the whole ssl group builder, discarding anything set on the previous one. The
         * constructor reads the given builder directly, so a null here makes build() throw a
         * NullPointerException.
         */
        public HttpServerConfig.Builder ssl(Ssl.Builder __builder) {
            ssl = __builder;
            return this;
        }
        
        /**
         * Appends one filter entry; no check for duplicates is made, so adding the same id twice
         * yields two entries.
         */
        public HttpServerConfig.Builder filter(Filter.Builder __builder) {
            filter.add(__builder);
            return this;
        }
        
        /**
         * Stores the given list itself rather than a copy. Later filter(Builder) calls and
         * override merges therefore add to the caller's list.
         */
        public HttpServerConfig.Builder filter(List<Filter.Builder> __builders) {
            filter = __builders;
            return this;
        }
        
        /**
         * Replaces the whole access log group builder; as with ssl, a null stored here makes
         * build() fail when the group is constructed.
         */
        public HttpServerConfig.Builder accessLog(AccessLog.Builder __builder) {
            accessLog = __builder;
            return this;
        }
        
        /**
         * Lets a producer fill this builder only if it implements this configuration's Producer
         * interface. It then calls getConfig(this) and reports true; otherwise the builder is left
         * untouched and false is returned, so the caller can tell whether the producer applied.
         */
        public final boolean dispatchGetConfig(ConfigInstance.Producer producer) {
            if (producer instanceof HttpServerConfig.Producer) {
                ((HttpServerConfig.Producer)producer).getConfig(this);
                return true;
            } else {
                return false;
            }
        }

        /**
         * Instance forms of the static identity getters, available through the
         * ConfigInstance.Builder interface.
         */
        public final String getDefMd5() {
            return CONFIG_DEF_MD5; 
        }

        public final String getDefName() {
            return CONFIG_DEF_NAME; 
        }

        public final String getDefNamespace() {
            return CONFIG_DEF_NAMESPACE; 
        }

        /**
         * Delegates to the public constructor, which checks the uninitialized set, so an
         * incomplete builder throws here and no partial configuration is returned.
         */
        public HttpServerConfig build() {
            return new HttpServerConfig(this);
        }

    }

    /**
     * Implemented by components that contribute settings; they receive a builder and set values on
     * it, and dispatchGetConfig routes to this method.
     */
    public interface Producer extends ConfigInstance.Producer {
        public void getConfig(Builder builder);
    }

    /**
     * Each setting is held in a node object; the accessors below return the node's value().
     */
    private final StringNode serverName;
    private final BooleanNode tcpKeepAliveEnabled;
    private final BooleanNode httpKeepAliveEnabled;
    private final BooleanNode optimizedForPipeline;
    private final BooleanNode removeRawPostBodyForWwwUrlEncodedPost;
    private final BooleanNode responseChunkingEnabled;
    private final BooleanNode tcpNoDelayEnabled;
    private final IntegerNode listenPort;
    private final IntegerNode maxChunkSize;
    private final IntegerNode maxHeaderSize;
    private final IntegerNode maxInitialLineLength;
    private final IntegerNode maxUnchunkedResponseSize;
    private final IntegerNode numWorkerThreads;
    private final IntegerNode receiveBufferSize;
    private final IntegerNode responseCompressionLevel;
    private final IntegerNode sendBufferSize;
    private final IntegerNode tcpListenBacklogLength;
    private final DoubleNode connectTimeout;
    private final DoubleNode idleConnectionTimeout;
    private final DoubleNode soLinger;
    private final BooleanNode perRequestMetricsEnabled;
    private final DoubleNode metricUpdateInterval;
    
        /**
         * Built nested groups and the filter vector, constructed from the matching builders at the
         * end of the constructor.
         */
        private final Ssl ssl;
        
        private final InnerNodeVector<Filter> filter;
        
        private final AccessLog accessLog;
         

    /**
     * Public entry point; always requests the completeness check.
     */
    public HttpServerConfig(HttpServerConfig.Builder __builder) {
        this(__builder,  true);
    }
    private HttpServerConfig(HttpServerConfig.Builder __builder,  boolean throwIfUninitialized) {
        // Fails fast with the names of the missing required fields, for example "...for
        // http-server must be initialized: [listenPort]" when listenPort was never set; the check
        // is skipped only when the flag is false.
        if (throwIfUninitialized && !__builder.__uninitialized.isEmpty()) {
            throw new IllegalArgumentException("The following builder parameters for "+CONFIG_DEF_NAME+" must be initialized: "+__builder.__uninitialized);
        }
        
        // Each unset field gets the default from the schema text above; set fields are unboxed
        // into a new node.
        serverName = __builder.serverName == null ? new StringNode("default")  : new StringNode(__builder.serverName);
        tcpKeepAliveEnabled = __builder.tcpKeepAliveEnabled == null ? new BooleanNode(false)  : new BooleanNode(__builder.tcpKeepAliveEnabled.booleanValue());
        httpKeepAliveEnabled = __builder.httpKeepAliveEnabled == null ? new BooleanNode(true)  : new BooleanNode(__builder.httpKeepAliveEnabled.booleanValue());
        optimizedForPipeline = __builder.optimizedForPipeline == null ? new BooleanNode(false)  : new BooleanNode(__builder.optimizedForPipeline.booleanValue());
        removeRawPostBodyForWwwUrlEncodedPost = __builder.removeRawPostBodyForWwwUrlEncodedPost == null ? new BooleanNode(false)  : new BooleanNode(__builder.removeRawPostBodyForWwwUrlEncodedPost.booleanValue());
        responseChunkingEnabled = __builder.responseChunkingEnabled == null ? new BooleanNode(true)  : new BooleanNode(__builder.responseChunkingEnabled.booleanValue());
        tcpNoDelayEnabled = __builder.tcpNoDelayEnabled == null ? new BooleanNode(true)  : new BooleanNode(__builder.tcpNoDelayEnabled.booleanValue());
        // No default exists, so an unset listenPort becomes a node built without a value; with the
        // completeness check on, this branch is not reached because the constructor has already
        // thrown.
        listenPort = __builder.listenPort == null ? new IntegerNode()  : new IntegerNode(__builder.listenPort.intValue());
        maxChunkSize = __builder.maxChunkSize == null ? new IntegerNode(65536)  : new IntegerNode(__builder.maxChunkSize.intValue());
        maxHeaderSize = __builder.maxHeaderSize == null ? new IntegerNode(65536)  : new IntegerNode(__builder.maxHeaderSize.intValue());
        maxInitialLineLength = __builder.maxInitialLineLength == null ? new IntegerNode(65536)  : new IntegerNode(__builder.maxInitialLineLength.intValue());
        maxUnchunkedResponseSize = __builder.maxUnchunkedResponseSize == null ? new IntegerNode(10362880)  : new IntegerNode(__builder.maxUnchunkedResponseSize.intValue());
        numWorkerThreads = __builder.numWorkerThreads == null ? new IntegerNode(16)  : new IntegerNode(__builder.numWorkerThreads.intValue());
        receiveBufferSize = __builder.receiveBufferSize == null ? new IntegerNode(-1)  : new IntegerNode(__builder.receiveBufferSize.intValue());
        responseCompressionLevel = __builder.responseCompressionLevel == null ? new IntegerNode(6)  : new IntegerNode(__builder.responseCompressionLevel.intValue());
        sendBufferSize = __builder.sendBufferSize == null ? new IntegerNode(-1)  : new IntegerNode(__builder.sendBufferSize.intValue());
        tcpListenBacklogLength = __builder.tcpListenBacklogLength == null ? new IntegerNode(0)  : new IntegerNode(__builder.tcpListenBacklogLength.intValue());
        connectTimeout = __builder.connectTimeout == null ? new DoubleNode(10.0)  : new DoubleNode(__builder.connectTimeout.doubleValue());
        idleConnectionTimeout = __builder.idleConnectionTimeout == null ? new DoubleNode(180.0)  : new DoubleNode(__builder.idleConnectionTimeout.doubleValue());
        soLinger = __builder.soLinger == null ? new DoubleNode(-1.0)  : new DoubleNode(__builder.soLinger.doubleValue());
        perRequestMetricsEnabled = __builder.perRequestMetricsEnabled == null ? new BooleanNode(false)  : new BooleanNode(__builder.perRequestMetricsEnabled.booleanValue());
        metricUpdateInterval = __builder.metricUpdateInterval == null ? new DoubleNode(1.0)  : new DoubleNode(__builder.metricUpdateInterval.doubleValue());
        
        // Nested groups receive the same flag, so their own completeness checks are on or off
        // together with the top-level one.
        ssl = new Ssl(__builder.ssl, throwIfUninitialized);
        
        // Filters are built through their public constructor, which always checks, so a filter
        // missing its id or binding makes this build throw whatever flag was passed here.
        filter = Filter.createVector(__builder.filter);
        
        accessLog = new AccessLog(__builder.accessLog, throwIfUninitialized);
        
    }

    /**
     * Accessors unwrap the stored nodes on each call; the values cannot change after construction.
     */
    public String serverName() {
        return serverName.value();
    }
    public boolean tcpKeepAliveEnabled() {
        return tcpKeepAliveEnabled.value();
    }
    public boolean httpKeepAliveEnabled() {
        return httpKeepAliveEnabled.value();
    }
    public boolean optimizedForPipeline() {
        return optimizedForPipeline.value();
    }
    public boolean removeRawPostBodyForWwwUrlEncodedPost() {
        return removeRawPostBodyForWwwUrlEncodedPost.value();
    }
    public boolean responseChunkingEnabled() {
        return responseChunkingEnabled.value();
    }
    public boolean tcpNoDelayEnabled() {
        return tcpNoDelayEnabled.value();
    }
    public int listenPort() {
        return listenPort.value();
    }
    public int maxChunkSize() {
        return maxChunkSize.value();
    }
    public int maxHeaderSize() {
        return maxHeaderSize.value();
    }
    public int maxInitialLineLength() {
        return maxInitialLineLength.value();
    }
    public int maxUnchunkedResponseSize() {
        return maxUnchunkedResponseSize.value();
    }
    public int numWorkerThreads() {
        return numWorkerThreads.value();
    }
    public int receiveBufferSize() {
        return receiveBufferSize.value();
    }
    public int responseCompressionLevel() {
        return responseCompressionLevel.value();
    }
    public int sendBufferSize() {
        return sendBufferSize.value();
    }
    public int tcpListenBacklogLength() {
        return tcpListenBacklogLength.value();
    }
    public double connectTimeout() {
        return connectTimeout.value();
    }
    public double idleConnectionTimeout() {
        return idleConnectionTimeout.value();
    }
    public double soLinger() {
        return soLinger.value();
    }
    public boolean perRequestMetricsEnabled() {
        return perRequestMetricsEnabled.value();
    }
    public double metricUpdateInterval() {
        return metricUpdateInterval.value();
    }
    
    /**
     * Returns the built group object held by this configuration.
     */
    public Ssl ssl() {
        return ssl;
    }
    
    /**
     * Returns the stored vector itself, in the order the filter builders were listed.
     */
    public List<Filter> filter() {
        return filter;
    }
    /**
     * Positional lookup into the same vector; the index must lie in 0 to filter().size() - 1.
     */
    public Filter filter(int i) {
        return filter.get(i);
    }
    
    public AccessLog accessLog() {
        return accessLog;
    }
    
  
    /**
     * Does not compare __newConfig with this configuration; the result carries only the definition
     * name.
     */
    private ChangesRequiringRestart getChangesRequiringRestart(HttpServerConfig __newConfig) {
        return new ChangesRequiringRestart(CONFIG_DEF_NAME);
    }
    /**
     * Returns false, matching the schema text, in which no field carries a restart flag.
     */
    private static boolean containsFieldsFlaggedWithRestart() {
        return false;
    }
    
    /**
     * Groups the ssl settings; built from Ssl.Builder through the same unset-means-default scheme
     * as the top level.
     */
    public static final class Ssl extends InnerNode {
        
        private final BooleanNode enabled;
        
        private final StringNode keyStoreType;
        
        private final StringNode keyStorePath;
        
        private final StringNode trustStorePath;
        
        private final StringNode keyDBKey;
        
        private final StringNode algorithm;
        
        private final StringNode protocol;
        
        public static class Builder implements ConfigBuilder {
            
            /**
             * Starts empty and nothing in this builder adds to it, because every ssl field has a
             * default; the completeness check for this group cannot fail.
             */
            private Set<String> __uninitialized = new HashSet<String>();
            
            private Boolean enabled = null;
            
            private String keyStoreType = null;
            
            private String keyStorePath = null;
            
            private String trustStorePath = null;
            
            private String keyDBKey = null;
            
            private String algorithm = null;
            
            private String protocol = null;
            
            public Builder() {
            }
            
            /**
             * Copies a built group by calling each setter, so every field of the new builder
             * counts as set.
             */
            public Builder(Ssl config) {
                enabled(config.enabled());
                keyStoreType(config.keyStoreType());
                keyStorePath(config.keyStorePath());
                trustStorePath(config.trustStorePath());
                keyDBKey(config.keyDBKey());
                algorithm(config.algorithm());
                protocol(config.protocol());
            }
            
            /**
             * Takes each value the superior has set and keeps local values where the superior's
             * are null, then returns this; the top-level override stores the result back into its
             * ssl field.
             */
            private Builder override(Builder __superior) {
                 if (__superior.enabled != null) {
                     enabled(__superior.enabled);
                 }
                 if (__superior.keyStoreType != null) {
                     keyStoreType(__superior.keyStoreType);
                 }
                 if (__superior.keyStorePath != null) {
                     keyStorePath(__superior.keyStorePath);
                 }
                 if (__superior.trustStorePath != null) {
                     trustStorePath(__superior.trustStorePath);
                 }
                 if (__superior.keyDBKey != null) {
                     keyDBKey(__superior.keyDBKey);
                 }
                 if (__superior.algorithm != null) {
                     algorithm(__superior.algorithm);
                 }
                 if (__superior.protocol != null) {
                     protocol(__superior.protocol);
                 }
                 
                return this;
            }
            
            /**
             * Boxes the flag so that it counts as set; when never called, construction falls back
             * to false.
             */
            public Builder enabled(boolean __value) {
                enabled = __value;
                return this;
            }
            /**
             * Text form of the flag setter; only "true" in any letter case gives true.
             */
            private Builder enabled(String __value) {
                return enabled(Boolean.valueOf(__value).booleanValue());
            }
            /**
             * Rejects null so that a set value can never read as unset; the same rule holds for
             * every string setter of this group.
             */
            public Builder keyStoreType(String __value) {
                if (__value == null) {
                    throw new IllegalArgumentException("Null value is not allowed.");
                }
                keyStoreType = __value;
                return this;
            }
            public Builder keyStorePath(String __value) {
                if (__value == null) {
                    throw new IllegalArgumentException("Null value is not allowed.");
                }
                keyStorePath = __value;
                return this;
            }
            public Builder trustStorePath(String __value) {
                if (__value == null) {
                    throw new IllegalArgumentException("Null value is not allowed.");
                }
                trustStorePath = __value;
                return this;
            }
            public Builder keyDBKey(String __value) {
                if (__value == null) {
                    throw new IllegalArgumentException("Null value is not allowed.");
                }
                keyDBKey = __value;
                return this;
            }
            public Builder algorithm(String __value) {
                if (__value == null) {
                    throw new IllegalArgumentException("Null value is not allowed.");
                }
                algorithm = __value;
                return this;
            }
            public Builder protocol(String __value) {
                if (__value == null) {
                    throw new IllegalArgumentException("Null value is not allowed.");
                }
                protocol = __value;
                return this;
            }
            
            /**
             * Builds through the public constructor with the completeness check on; since nothing
             * is ever uninitialized here, it does not throw for missing values.
             */
            public Ssl build() {
                return new Ssl(this);
            }
            
        }
        
        public Ssl(Builder __builder) {
            this(__builder,  true);
        }
        /**
         * Uses the group path "http-server.ssl" in the error text so that a failure points to this
         * group.
         */
        private Ssl(Builder __builder,  boolean throwIfUninitialized) {
            if (throwIfUninitialized && !__builder.__uninitialized.isEmpty()) {
                throw new IllegalArgumentException("The following builder parameters for "+CONFIG_DEF_NAME+".ssl must be initialized: "+__builder.__uninitialized);
            }
            
            // Unset fields take the schema defaults, for example keyStoreType "JKS" and protocol
            // "TLS".
            enabled = __builder.enabled == null ? new BooleanNode(false)  : new BooleanNode(__builder.enabled.booleanValue());
            keyStoreType = __builder.keyStoreType == null ? new StringNode("JKS")  : new StringNode(__builder.keyStoreType);
            keyStorePath = __builder.keyStorePath == null ? new StringNode("default")  : new StringNode(__builder.keyStorePath);
            trustStorePath = __builder.trustStorePath == null ? new StringNode("default")  : new StringNode(__builder.trustStorePath);
            keyDBKey = __builder.keyDBKey == null ? new StringNode("")  : new StringNode(__builder.keyDBKey);
            algorithm = __builder.algorithm == null ? new StringNode("SunX509")  : new StringNode(__builder.algorithm);
            protocol = __builder.protocol == null ? new StringNode("TLS")  : new StringNode(__builder.protocol);
            
        }
        
        public boolean enabled() {
            return enabled.value();
        }
        
        public String keyStoreType() {
            return keyStoreType.value();
        }
        
        public String keyStorePath() {
            return keyStorePath.value();
        }
        
        public String trustStorePath() {
            return trustStorePath.value();
        }
        
        public String keyDBKey() {
            return keyDBKey.value();
        }
        
        public String algorithm() {
            return algorithm.value();
        }
        
        public String protocol() {
            return protocol.value();
        }
        
        
        /**
         * Does not compare __newConfig; the result carries only the group name "ssl".
         */
        private ChangesRequiringRestart getChangesRequiringRestart(Ssl __newConfig) {
            return new ChangesRequiringRestart("ssl");
        }
        
    }
    
    /**
     * One entry of the repeated filter list, pairing an id with a binding; both are required and
     * have no defaults.
     */
    public static final class Filter extends InnerNode {
        
        private final StringNode id;
        
        private final StringNode binding;
        
        public static class Builder implements ConfigBuilder {
            
            /**
             * Both names start here, and only the matching setters remove them, so build()
             * succeeds only after id and binding have both been set.
             */
            private Set<String> __uninitialized = new HashSet<String>(Arrays.asList(new String[] { "id", "binding" }));
            
            private String id = null;
            
            private String binding = null;
            
            public Builder() {
            }
            
            /**
             * Copies a built filter; calling both setters clears the uninitialized set, so the
             * copy builds without error.
             */
            public Builder(Filter config) {
                id(config.id());
                binding(config.binding());
            }
            
            /**
             * Takes the superior's id and binding where they are set; since it goes through the
             * setters, it also clears the matching uninitialized entries.
             */
            private Builder override(Builder __superior) {
                 if (__superior.id != null) {
                     id(__superior.id);
                 }
                 if (__superior.binding != null) {
                     binding(__superior.binding);
                 }
                 
                return this;
            }
            
            /**
             * Rejects null, then stores the id and removes "id" from the uninitialized set;
             * setting it again just replaces the value.
             */
            public Builder id(String __value) {
                if (__value == null) {
                    throw new IllegalArgumentException("Null value is not allowed.");
                }
                id = __value;
                __uninitialized.remove("id");
                return this;
            }
            /**
             * Same rule as id: a non-null value is stored and "binding" is removed from the
             * uninitialized set.
             */
            public Builder binding(String __value) {
                if (__value == null) {
                    throw new IllegalArgumentException("Null value is not allowed.");
                }
                binding = __value;
                __uninitialized.remove("binding");
                return this;
            }
            
            /**
             * Throws if either id or binding is still unset, naming whichever are missing.
             */
            public Filter build() {
                return new Filter(this);
            }
            
        }
        
        public Filter(Builder __builder) {
            this(__builder,  true);
        }
        /**
         * Example: a builder with only id set fails with "...http-server.filter[] must be
         * initialized: [binding]".
         */
        private Filter(Builder __builder,  boolean throwIfUninitialized) {
            if (throwIfUninitialized && !__builder.__uninitialized.isEmpty()) {
                throw new IllegalArgumentException("The following builder parameters for "+CONFIG_DEF_NAME+".filter[] must be initialized: "+__builder.__uninitialized);
            }
            
            // With no default, an unset id or binding becomes a node without a value; this is
            // reachable only when the check is turned off.
            id = __builder.id == null ? new StringNode()  : new StringNode(__builder.id);
            binding = __builder.binding == null ? new StringNode()  : new StringNode(__builder.binding);
            
        }
        
        public String id() {
            return id.value();
        }
        
        public String binding() {
            return binding.value();
        }
        
        
        private ChangesRequiringRestart getChangesRequiringRestart(Filter __newConfig) {
            return new ChangesRequiringRestart("filter");
        }
        
        /**
         * Builds one Filter per builder, in list order, through the checking constructor, so the
         * first incomplete builder stops the whole build with its exception. An empty list yields
         * an empty vector.
         */
        static private InnerNodeVector<Filter> createVector(List<Builder> builders) {
            List<Filter> elems = new ArrayList<Filter>();
            for (Builder b : builders) {
                elems.add(new Filter(b));
            }
            return new InnerNodeVector<Filter>(elems);
        }
        
    }
    
    /**
     * Groups the access log settings; every field has a default, so this group can be built
     * without setting anything.
     */
    public static final class AccessLog extends InnerNode {
        
        private final IntegerNode bufferSize;
        
        private final DoubleNode flushTimeout;
        
        private final StringNode fileName;
        
        private final BooleanNode rotatable;
        
        private final StringNode directory;
        
        private final StringNode prefix;
        
        private final StringNode suffix;
        
        private final StringNode fileDateFormat;
        
        public static class Builder implements ConfigBuilder {
            
            /**
             * Starts empty and nothing in this builder adds to it, since every access log field
             * has a default.
             */
            private Set<String> __uninitialized = new HashSet<String>();
            
            private Integer bufferSize = null;
            
            private Double flushTimeout = null;
            
            private String fileName = null;
            
            private Boolean rotatable = null;
            
            private String directory = null;
            
            private String prefix = null;
            
            private String suffix = null;
            
            private String fileDateFormat = null;
            
            public Builder() {
            }
            
            /**
             * Copies a built group through the setters, marking every field as set, the default
             * values included.
             */
            public Builder(AccessLog config) {
                bufferSize(config.bufferSize());
                flushTimeout(config.flushTimeout());
                fileName(config.fileName());
                rotatable(config.rotatable());
                directory(config.directory());
                prefix(config.prefix());
                suffix(config.suffix());
                fileDateFormat(config.fileDateFormat());
            }
            
            /**
             * Takes each access log value the superior has set and keeps local values where the
             * superior's are null, then returns this so the top-level override can store it back.
             */
            private Builder override(Builder __superior) {
                 if (__superior.bufferSize != null) {
                     bufferSize(__superior.bufferSize);
                 }
                 if (__superior.flushTimeout != null) {
                     flushTimeout(__superior.flushTimeout);
                 }
                 if (__superior.fileName != null) {
                     fileName(__superior.fileName);
                 }
                 if (__superior.rotatable != null) {
                     rotatable(__superior.rotatable);
                 }
                 if (__superior.directory != null) {
                     directory(__superior.directory);
                 }
                 if (__superior.prefix != null) {
                     prefix(__superior.prefix);
                 }
                 if (__superior.suffix != null) {
                     suffix(__superior.suffix);
                 }
                 if (__superior.fileDateFormat != null) {
                     fileDateFormat(__superior.fileDateFormat);
                 }
                 
                return this;
            }
            
            /**
             * Stored without a range check; when never called, construction uses 10240.
             */
            public Builder bufferSize(int __value) {
                bufferSize = __value;
                return this;
            }
            /**
             * Integer.valueOf throws NumberFormatException for non-numeric or null text, leaving
             * the field unchanged.
             */
            private Builder bufferSize(String __value) {
                return bufferSize(Integer.valueOf(__value).intValue());
            }
            public Builder flushTimeout(double __value) {
                flushTimeout = __value;
                return this;
            }
            /**
             * Double.valueOf fails on null or malformed text, so flushTimeout keeps its earlier
             * value.
             */
            private Builder flushTimeout(String __value) {
                return flushTimeout(Double.valueOf(__value).doubleValue());
            }
            /**
             * Rejects null so that a set value is never mistaken for unset; directory, prefix,
             * suffix and fileDateFormat apply the same rule.
             */
            public Builder fileName(String __value) {
                if (__value == null) {
                    throw new IllegalArgumentException("Null value is not allowed.");
                }
                fileName = __value;
                return this;
            }
            public Builder rotatable(boolean __value) {
                rotatable = __value;
                return this;
            }
            /**
             * Text form of the rotatable setter; any text other than "true" in some letter case
             * gives false.
             */
            private Builder rotatable(String __value) {
                return rotatable(Boolean.valueOf(__value).booleanValue());
            }
            public Builder directory(String __value) {
                if (__value == null) {
                    throw new IllegalArgumentException("Null value is not allowed.");
                }
                directory = __value;
                return this;
            }
            public Builder prefix(String __value) {
                if (__value == null) {
                    throw new IllegalArgumentException("Null value is not allowed.");
                }
                prefix = __value;
                return this;
            }
            public Builder suffix(String __value) {
                if (__value == null) {
                    throw new IllegalArgumentException("Null value is not allowed.");
                }
                suffix = __value;
                return this;
            }
            public Builder fileDateFormat(String __value) {
                if (__value == null) {
                    throw new IllegalArgumentException("Null value is not allowed.");
                }
                fileDateFormat = __value;
                return this;
            }
            
            /**
             * Builds through the checking constructor; with an always empty uninitialized set this
             * does not throw for missing values.
             */
            public AccessLog build() {
                return new AccessLog(this);
            }
            
        }
        
        public AccessLog(Builder __builder) {
            this(__builder,  true);
        }
        /**
         * Uses the group path "http-server.accessLog" in the error text for this group's
         * completeness check.
         */
        private AccessLog(Builder __builder,  boolean throwIfUninitialized) {
            if (throwIfUninitialized && !__builder.__uninitialized.isEmpty()) {
                throw new IllegalArgumentException("The following builder parameters for "+CONFIG_DEF_NAME+".accessLog must be initialized: "+__builder.__uninitialized);
            }
            
            // Unset fields take the schema defaults, such as a directory of "logs/jdisc_core", a
            // prefix of "access_log." and a fileDateFormat of "yyyy-MM-dd".
            bufferSize = __builder.bufferSize == null ? new IntegerNode(10240)  : new IntegerNode(__builder.bufferSize.intValue());
            flushTimeout = __builder.flushTimeout == null ? new DoubleNode(5.0)  : new DoubleNode(__builder.flushTimeout.doubleValue());
            fileName = __builder.fileName == null ? new StringNode("")  : new StringNode(__builder.fileName);
            rotatable = __builder.rotatable == null ? new BooleanNode(false)  : new BooleanNode(__builder.rotatable.booleanValue());
            directory = __builder.directory == null ? new StringNode("logs/jdisc_core")  : new StringNode(__builder.directory);
            prefix = __builder.prefix == null ? new StringNode("access_log.")  : new StringNode(__builder.prefix);
            suffix = __builder.suffix == null ? new StringNode("")  : new StringNode(__builder.suffix);
            fileDateFormat = __builder.fileDateFormat == null ? new StringNode("yyyy-MM-dd")  : new StringNode(__builder.fileDateFormat);
            
        }
        
        /**
         * Accessors unwrap the nodes set at construction; the values are fixed for the life of the
         * object.
         */
        public int bufferSize() {
            return bufferSize.value();
        }
        
        public double flushTimeout() {
            return flushTimeout.value();
        }
        
        public String fileName() {
            return fileName.value();
        }
        
        public boolean rotatable() {
            return rotatable.value();
        }
        
        public String directory() {
            return directory.value();
        }
        
        public String prefix() {
            return prefix.value();
        }
        
        public String suffix() {
            return suffix.value();
        }
        
        public String fileDateFormat() {
            return fileDateFormat.value();
        }
        
        
        /**
         * Does not compare __newConfig; the result carries only the group name "accessLog".
         */
        private ChangesRequiringRestart getChangesRequiringRestart(AccessLog __newConfig) {
            return new ChangesRequiringRestart("accessLog");
        }
        
    }
    
}
