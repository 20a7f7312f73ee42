// Build step for the plain Maven build (phase initialize): unpacks each AAR dependency, puts its
// classes.jar on the class path, links the app's and the libraries' resources with Debian's aapt
// (R.java for the app, a slim R per library package, target/resources.ap_) and writes the
// Robolectric test config that points at the manifest and the linked resources.
import org.apache.maven.artifact.handler.DefaultArtifactHandler

def base = project.basedir
def target = new File(project.build.directory)
def aarRoot = new File(target, "aar")
def frameworkRes = project.properties["framework.res"]
def appPackage = "com.zalmerel.distribution.center"
def ownR = ["androidx.cardview"] as Set   // the project keeps its own copy of these R classes

def aarHandler = new DefaultArtifactHandler("aar")
aarHandler.addedToClasspath = true
aarHandler.extension = "jar"

def libs = []
project.artifacts.findAll { it.type == "aar" }.each { a ->
    def dir = new File(aarRoot, "${a.groupId}-${a.artifactId}-${a.version}")
    if (!new File(dir, "AndroidManifest.xml").exists()) {
        dir.mkdirs()
        unzip(a.file, dir)
        patchResources(new File(dir, "res"))
    }
    def jar = new File(dir, "classes.jar")
    if (jar.exists()) {
        a.file = jar
        a.artifactHandler = aarHandler
    }
    libs << dir
}

def unzip(File zip, File dir) {
    new java.util.zip.ZipFile(zip).withCloseable { z ->
        z.entries().each { e ->
            def f = new File(dir, e.name)
            if (e.directory) { f.mkdirs(); return }
            f.parentFile.mkdirs()
            f.withOutputStream { o -> o << z.getInputStream(e) }
        }
    }
}

// aapt (v1) reads resources written for aapt2 only after these rewrites.
def patchResources(File res) {
    if (!res.isDirectory()) return
    res.eachDir { d ->
        d.eachFileMatch(~/.*\.xml/) { f ->
            def text = f.getText("UTF-8")
            def out = text
            if (d.name.startsWith("values")) {
                out = out.replaceAll(/<attr([^>]*?) format="[^"]*"([^>]*?name="android:[^"]*")/, '<attr$1$2')
                out = out.replaceAll(/<attr([^>]*?name="android:[^"]*"[^>]*?) format="[^"]*"/, '<attr$1')
                out = out.replaceAll(/<id name="([^"]*)"\s*\/>/, '<item type="id" name="$1"/>')
            } else {
                out = out.replace('="@id/', '="@+id/')
            }
            if (out != text) f.write(out, "UTF-8")
        }
    }
}

def rDir = new File(target, "generated-sources/r")
rDir.mkdirs()
def cmd = ["aapt", "package", "-f", "-m", "--auto-add-overlay", "--no-version-vectors",
           "-M", new File(base, "src/main/AndroidManifest.xml").path, "-I", frameworkRes,
           "-J", rDir.path, "-F", new File(target, "resources.ap_").path,
           "--min-sdk-version", "21", "--target-sdk-version", project.properties["target.sdk"],
           "-S", new File(base, "src/main/res").path]
libs.each { d -> if (new File(d, "res").isDirectory()) cmd += ["-S", new File(d, "res").path] }
def assets = new File(base, "src/main/assets")
if (assets.isDirectory()) cmd += ["-A", assets.path]
cmd += ["--output-text-symbols", target.path]
def proc = cmd.execute()
def err = new StringBuffer()
proc.consumeProcessErrorStream(err)
proc.inputStream.text
if (proc.waitFor() != 0) throw new RuntimeException("aapt failed:\n" + err)

// Each library package gets an R holding only its own symbols, with the values aapt gave them.
def values = [:]
new File(target, "R.txt").eachLine { line ->
    def m = line =~ /^(int(?:\[\])?) (\w+) (\w+) (.*)$/
    if (m) values["${m[0][2]} ${m[0][3]}".toString()] = [m[0][1], m[0][4]]
}
libs.each { d ->
    def symbols = new File(d, "R.txt")
    def manifest = new File(d, "AndroidManifest.xml")
    if (!symbols.exists() || symbols.length() == 0) return
    def pkg = (manifest.getText("UTF-8") =~ /package="([^"]+)"/)[0][1]
    if (pkg == appPackage || ownR.contains(pkg)) return
    def types = new TreeMap<String, List<String>>()
    symbols.eachLine { line ->
        def m = line =~ /^int(?:\[\])? (\w+) (\w+) /
        if (!m) return
        def v = values["${m[0][1]} ${m[0][2]}".toString()]
        if (v == null) return
        def value = v[0] == "int[]" ? "new int[] ${v[1]}" : v[1]
        types.computeIfAbsent(m[0][1]) { [] } << "        public static ${v[0]} ${m[0][2]} = ${value};".toString()
    }
    def file = new File(rDir, pkg.replace('.', '/') + "/R.java")
    file.parentFile.mkdirs()
    file.withWriter("UTF-8") { w ->
        w << "package ${pkg};\n\npublic final class R {\n"
        types.each { t, fields ->
            w << "    public static final class ${t} {\n"
            fields.each { w << it << "\n" }
            w << "    }\n"
        }
        w << "}\n"
    }
}
project.addCompileSourceRoot(rDir.path)

def config = new File(target, "test-classes/com/android/tools/test_config.properties")
config.parentFile.mkdirs()
config.text = "android_merged_manifest=${new File(base, 'src/main/AndroidManifest.xml').absolutePath}\n" +
        "android_resource_apk=${new File(target, 'resources.ap_').absolutePath}\n" +
        "android_custom_package=${appPackage}\n"
