/*
 * Runs one producer that implements all six config Producer interfaces through each config's
 * builder in turn. For each config, a fresh builder is handed the producer through
 * dispatchGetConfig, which picks the matching getConfig overload. The builder is then built and a
 * few values, some of them schema defaults, are printed. Dispatch has to come before build, since
 * access-log, jersey-init and http-server cannot be built without their pattern, jerseyMapping and
 * listenPort.
 */
package example;

import com.yahoo.config.FileReference;
import com.yahoo.container.BundlesConfig;
import com.yahoo.container.config.jersey.JerseyInitConfig;
import com.yahoo.container.core.AccessLogConfig;
import com.yahoo.container.jdisc.config.HttpServerConfig;
import com.yahoo.container.jdisc.config.MetricDefaultsConfig;
import com.yahoo.jdisc.metrics.yamasconsumer.cloud.ScoreBoardConfig;

/**
 * Fills the six configs from one producer, builds them and prints what they hold, schema
 * defaults included.
 */
public class ConfigExample {

    /** Gives a few values for each of the six configs. */
    static class Producer implements BundlesConfig.Producer, AccessLogConfig.Producer,
            JerseyInitConfig.Producer, MetricDefaultsConfig.Producer, ScoreBoardConfig.Producer,
            HttpServerConfig.Producer {

        /**
         * Each overload takes one config's builder; dispatchGetConfig on a builder calls the
         * overload matching that builder's type.
         */
        public void getConfig(BundlesConfig.Builder builder) {
            builder.bundle("app.jar").bundle("lib.jar");
        }

        /**
         * Only pattern is set, the one fileHandler value with no default; the rotation and
         * rotateScheme printed later come from the schema.
         */
        public void getConfig(AccessLogConfig.Builder builder) {
            builder.fileHandler.pattern("logs/access.%Y%m%d");
        }

        public void getConfig(JerseyInitConfig.Builder builder) {
            builder.jerseyMapping("rest/*");
        }

        public void getConfig(MetricDefaultsConfig.Builder builder) {
            builder.factory(MetricDefaultsConfig.Factory.YAMAS_SCOREBOARD);
        }

        public void getConfig(ScoreBoardConfig.Builder builder) {
            // The two single-value buckets calls append, so the histogram holds 10.0 then 100.0,
            // and flags stays at its default of 0.
            builder.applicationName("shop").histogram(new ScoreBoardConfig.Histogram.Builder()
                    .metric("latency").buckets(10.0).buckets(100.0));
        }

        public void getConfig(HttpServerConfig.Builder builder) {
            // listenPort is required, and the filter needs its binding or build fails;
            // numWorkerThreads is left to the schema default that main prints.
            builder.listenPort(8443)
                    .ssl(new HttpServerConfig.Ssl.Builder().enabled(true))
                    .filter(new HttpServerConfig.Filter.Builder().id("auth").binding("http://*/api/*"));
        }
    }

    public static void main(String[] args) {
        Producer producer = new Producer();

        BundlesConfig.Builder bundlesBuilder = new BundlesConfig.Builder();
        // The boolean from dispatch is not checked, since this producer implements every config's
        // Producer interface and so matches each builder.
        bundlesBuilder.dispatchGetConfig(producer);
        BundlesConfig bundles = bundlesBuilder.build();
        System.out.println("bundles: " + FileReference.toValues(bundles.bundle()));

        AccessLogConfig.Builder accessLogBuilder = new AccessLogConfig.Builder();
        accessLogBuilder.dispatchGetConfig(producer);
        AccessLogConfig.FileHandler fileHandler = accessLogBuilder.build().fileHandler();
        System.out.println("access-log: pattern=" + fileHandler.pattern() + " rotation=" + fileHandler.rotation()
                + " rotateScheme=" + fileHandler.rotateScheme());

        JerseyInitConfig.Builder jerseyBuilder = new JerseyInitConfig.Builder();
        jerseyBuilder.dispatchGetConfig(producer);
        // This config is made by passing the builder to its constructor, not by build.
        System.out.println("jersey-init: jerseyMapping=" + new JerseyInitConfig(jerseyBuilder).jerseyMapping());

        MetricDefaultsConfig.Builder metricBuilder = new MetricDefaultsConfig.Builder();
        metricBuilder.dispatchGetConfig(producer);
        System.out.println("metric-defaults: factory=" + metricBuilder.build().factory());

        ScoreBoardConfig.Builder scoreBoardBuilder = new ScoreBoardConfig.Builder();
        scoreBoardBuilder.dispatchGetConfig(producer);
        ScoreBoardConfig scoreBoard = scoreBoardBuilder.build();
        // step is unset, so the default 10 is printed; histogram(0) is the single element the
        // producer added.
        System.out.println("score-board: applicationName=" + scoreBoard.applicationName() + " step=" + scoreBoard.step()
                + " histogram[0]=" + scoreBoard.histogram(0).metric() + " " + scoreBoard.histogram(0).buckets());

        HttpServerConfig.Builder serverBuilder = new HttpServerConfig.Builder();
        serverBuilder.dispatchGetConfig(producer);
        HttpServerConfig server = serverBuilder.build();
        // filter(0) is the one auth filter the producer added, and ssl.enabled is the only ssl
        // value it set.
        System.out.println("http-server: listenPort=" + server.listenPort() + " numWorkerThreads=" + server.numWorkerThreads()
                + " ssl.enabled=" + server.ssl().enabled() + " filter[0]=" + server.filter(0).id()
                + " " + server.filter(0).binding());
    }
}
