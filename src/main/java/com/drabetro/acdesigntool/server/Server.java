package com.drabetro.acdesigntool.server;

import com.drabetro.acdesigntool.Config;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Reads the image server's HTML directory indexes. Both calls block, so they run off the main
 * thread.
 */
public class Server {

    /**
     * Captures the double-quoted target of each href attribute. Single-quoted or unquoted links
     * are not matched.
     */
    private static final Pattern HREF = Pattern.compile("href=\"([^\"]+)\"");

    /**
     * The file names that the index of Config.ROOT_SERVER + path lists, in its order; parent,
     * folder and sort links are left out. Empty when the server can't be reached or the folder is
     * missing.
     */
    public List<String> getListFile(String path) {
        List<String> names = new ArrayList<>();
        try {
            // The trailing slash asks for the folder's index. For example, path "kitchen-model"
            // reads ROOT_SERVER + "kitchen-model/".
            Matcher matcher = HREF.matcher(read(Config.ROOT_SERVER + path + "/"));
            while (matcher.find()) {
                String href = matcher.group(1);
                // "?C=N;O=D" sorts, "/..." and "../" lead up, "name/" is a folder.
                if (!href.startsWith("?") && !href.contains("/") && !names.contains(href)) {
                    // A name linked twice is kept once, in the place of its first link.
                    names.add(href);
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return names;
    }

    /**
     * The full URLs of the files listed at Config.ROOT_SERVER + path.
     */
    public List<String> getListFile2(String path) {
        List<String> urls = new ArrayList<>();
        for (String name : getListFile(path)) {
            urls.add(Config.ROOT_SERVER + path + "/" + name);
        }
        return urls;
    }

    /**
     * Blocks for up to 10 s to connect and 10 s per read. An error status makes getInputStream
     * throw IOException, so the list comes back empty.
     */
    private String read(String url) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setConnectTimeout(10000);
        connection.setReadTimeout(10000);
        try {
            InputStream in = connection.getInputStream();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) != -1; ) {
                out.write(buffer, 0, n);
            }
            in.close();
            // Decodes as UTF-8 whatever charset the server declares.
            return out.toString("UTF-8");
        } finally {
            connection.disconnect();
        }
    }
}
