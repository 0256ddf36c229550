package per.goweii.rxhttp.kt;

public final class R {

    private R() {
    }

    public static final class string {

        public final static int app_name = 2131886118;

        private string() {
        }
    }

    public static final class xml {

        public final static int network_config = 2132082690;

        private xml() {
        }
    }
}
