/*
 * Maps lowercase file-name suffixes to a fixed record holding a MIME type string, an icon resource
 * id and a coarse file category. A static initializer fills one shared map once, when the class is
 * first initialized, and nothing in the class changes it afterwards. Callers go through
 * getMimeType, which lowercases the suffix and looks it up. A null or unmatched suffix returns the
 * "abw" record instead of null. Each record is an instance of the nested MimeType class, whose
 * four fields are final, so one lookup result can be handed around and reused.
 */
package com.qihoo.wifi.upload.utils;

import java.util.HashMap;

/**
 * Holds no instance state and offers no constructor of its own, so everything is reached
 * statically through getMimeType and the nested MimeType type. The map is keyed by suffix strings
 * written in lowercase, with no leading dot, such as "mp3" or "docx". Those keys must agree with
 * how getMimeType normalizes its argument. Lookups lowercase their input, so a key stored with
 * uppercase letters cannot be matched through that method.
 */
public class MimeTypeUtils {

    /**
     * The map is raw (untyped), so every read must cast the value back to MimeType. It starts as
     * null and is assigned in the static block below. Java runs that block before any static
     * method of the class can run, so getMimeType never sees the null. The field is not final, so
     * only the absence of any other assignment in this class keeps it fixed after start-up.
     */
    private static HashMap mimeTypes = null;

    static {

        // Entries are grouped by category: apk, archives, audio, documents, images, a large
        // "other" group, then video. HashMap ignores insertion order, so the grouping only helps
        // readers. If a key were put twice, the later put would silently replace the earlier
        // record, which matters when adding a suffix that may already exist in another group. In
        // each entry the key is passed again as the record's suffix field, so getSuffix on a
        // looked-up record returns the same string that was used as the key.
        mimeTypes = new HashMap();
        // This is the one entry with the APK category and the one that uses the icon_apk resource.
        // Callers that branch on Category.APK therefore react to the "apk" suffix alone, and
        // adding another suffix here with APK would widen that branch.
        mimeTypes.put("apk", new MimeType("apk", "application/vnd.android.package-archive",
                R.drawable.icon_apk, MimeType.Category.APK));
        // The archive entries from here through "gzip" all pass icon_zip together with
        // Category.ARCHIVE. The icon and the category are separate constructor arguments, so they
        // must be kept in step by hand. The type string is never derived from either of them.
        mimeTypes.put("iso", new MimeType("iso", "application/x-iso9660-image",
                R.drawable.icon_zip, MimeType.Category.ARCHIVE));
        mimeTypes.put("jar", new MimeType("jar", "application/java-archive",
                R.drawable.icon_zip, MimeType.Category.ARCHIVE));
        mimeTypes.put("rar", new MimeType("rar", "application/rar",
                R.drawable.icon_zip, MimeType.Category.ARCHIVE));
        mimeTypes.put("tar", new MimeType("tar", "application/x-tar",
                R.drawable.icon_zip, MimeType.Category.ARCHIVE));
        // "taz" and "tgz" share the type string "application/x-gtar" but remain separate records,
        // so getSuffix still tells them apart. "gtar" maps to the same type further down, under
        // the OTHER category rather than ARCHIVE. Equal MIME strings therefore do not imply equal
        // categories in this table.
        mimeTypes.put("taz", new MimeType("taz", "application/x-gtar",
                R.drawable.icon_zip, MimeType.Category.ARCHIVE));
        mimeTypes.put("tgz", new MimeType("tgz", "application/x-gtar",
                R.drawable.icon_zip, MimeType.Category.ARCHIVE));
        mimeTypes.put("zip", new MimeType("zip", "application/zip",
                R.drawable.icon_zip, MimeType.Category.ARCHIVE));
        // "gz" and "gzip" are two keys with different type strings, "application/gz" and
        // "application/gzip". A caller that compares the type string rather than the category
        // would treat the two differently even though both are ARCHIVE with icon_zip.
        mimeTypes.put("gz", new MimeType("gz", "application/gz",
                R.drawable.icon_zip, MimeType.Category.ARCHIVE));
        mimeTypes.put("gzip", new MimeType("gzip", "application/gzip",
                R.drawable.icon_zip, MimeType.Category.ARCHIVE));
        // The audio block starts here. Each entry in it passes icon_mp3 and Category.AUDIO,
        // whatever the type string says. "aif", "aifc" and "aiff" show the pattern of several
        // spellings of one format mapped to one type, each needing its own key because lookup is
        // an exact match on the whole lowercased suffix.
        mimeTypes.put("aif", new MimeType("aif", "audio/x-aiff",
                R.drawable.icon_mp3, MimeType.Category.AUDIO));
        mimeTypes.put("aifc", new MimeType("aifc", "audio/x-aiff",
                R.drawable.icon_mp3, MimeType.Category.AUDIO));
        mimeTypes.put("aiff", new MimeType("aiff", "audio/x-aiff",
                R.drawable.icon_mp3, MimeType.Category.AUDIO));
        mimeTypes.put("gsm", new MimeType("gsm", "audio/x-gsm",
                R.drawable.icon_mp3, MimeType.Category.AUDIO));
        mimeTypes.put("kar", new MimeType("kar", "audio/midi",
                R.drawable.icon_mp3, MimeType.Category.AUDIO));
        mimeTypes.put("m3u", new MimeType("m3u", "audio/mpegurl",
                R.drawable.icon_mp3, MimeType.Category.AUDIO));
        // "m4a" is given "audio/mpeg", the same string as "mp3", "mp2", "mpega" and "mpga". Code
        // that picks a handler or player by the type string alone will handle all of them alike.
        mimeTypes.put("m4a", new MimeType("m4a", "audio/mpeg",
                R.drawable.icon_mp3, MimeType.Category.AUDIO));
        mimeTypes.put("mp2", new MimeType("mp2", "audio/mpeg",
                R.drawable.icon_mp3, MimeType.Category.AUDIO));
        mimeTypes.put("mp3", new MimeType("mp3", "audio/mpeg",
                R.drawable.icon_mp3, MimeType.Category.AUDIO));
        mimeTypes.put("mid", new MimeType("mid", "audio/midi",
                R.drawable.icon_mp3, MimeType.Category.AUDIO));
        mimeTypes.put("midi", new MimeType("midi", "audio/midi",
                R.drawable.icon_mp3, MimeType.Category.AUDIO));
        mimeTypes.put("mpega", new MimeType("mpega", "audio/mpeg",
                R.drawable.icon_mp3, MimeType.Category.AUDIO));
        mimeTypes.put("mpga", new MimeType("mpga", "audio/mpeg",
                R.drawable.icon_mp3, MimeType.Category.AUDIO));
        // The type string here starts with "application/", yet the category is AUDIO. Category
        // comes from this table entry and is never parsed from the MIME string. The same holds for
        // "flac" below. Meanwhile "oga", with the same "application/ogg" type, is placed in OTHER.
        mimeTypes.put("ogg", new MimeType("ogg", "application/ogg",
                R.drawable.icon_mp3, MimeType.Category.AUDIO));
        mimeTypes.put("pls", new MimeType("pls", "audio/x-scpls",
                R.drawable.icon_mp3, MimeType.Category.AUDIO));
        mimeTypes.put("ra", new MimeType("ra", "audio/x-realaudio",
                R.drawable.icon_mp3, MimeType.Category.AUDIO));
        mimeTypes.put("ram", new MimeType("ram", "audio/x-pn-realaudio",
                R.drawable.icon_mp3, MimeType.Category.AUDIO));
        mimeTypes.put("sd2", new MimeType("sd2", "audio/x-sd2",
                R.drawable.icon_mp3, MimeType.Category.AUDIO));
        mimeTypes.put("sid", new MimeType("sid", "audio/prs.sid",
                R.drawable.icon_mp3, MimeType.Category.AUDIO));
        mimeTypes.put("snd", new MimeType("snd", "audio/basic",
                R.drawable.icon_mp3, MimeType.Category.AUDIO));
        mimeTypes.put("wav", new MimeType("wav", "audio/x-wav",
                R.drawable.icon_mp3, MimeType.Category.AUDIO));
        mimeTypes.put("ape", new MimeType("ape", "audio/x-ape",
                R.drawable.icon_mp3, MimeType.Category.AUDIO));
        mimeTypes.put("amr", new MimeType("amr", "audio/x-amr",
                R.drawable.icon_mp3, MimeType.Category.AUDIO));
        mimeTypes.put("wax", new MimeType("wax", "audio/x-ms-wax",
                R.drawable.icon_mp3, MimeType.Category.AUDIO));
        mimeTypes.put("wma", new MimeType("wma", "audio/x-ms-wma",
                R.drawable.icon_mp3, MimeType.Category.AUDIO));
        mimeTypes.put("aac", new MimeType("aac", "audio/x-aac",
                R.drawable.icon_mp3, MimeType.Category.AUDIO));
        mimeTypes.put("awb", new MimeType("awb", "audio/amr-wb",
                R.drawable.icon_mp3, MimeType.Category.AUDIO));
        mimeTypes.put("imy", new MimeType("imy", "audio/imelody",
                R.drawable.icon_mp3, MimeType.Category.AUDIO));
        // "m3u8" and "m3u" both map to "audio/mpegurl" under AUDIO. Playlist suffixes such as
        // these and "pls" receive the audio icon even though they are small text files.
        mimeTypes.put("m3u8", new MimeType("m3u8", "audio/mpegurl",
                R.drawable.icon_mp3, MimeType.Category.AUDIO));
        mimeTypes.put("mka", new MimeType("mka", "audio/x-matroska",
                R.drawable.icon_mp3, MimeType.Category.AUDIO));
        // Several suffixes from here on ("mxmf", "ota", "rtttl", "xmf", plus "kar", "mid" and
        // "midi" above) share "audio/midi". Lookups by suffix stay distinct, but any reverse
        // grouping by type string would merge these seven records.
        mimeTypes.put("mxmf", new MimeType("mxmf", "audio/midi",
                R.drawable.icon_mp3, MimeType.Category.AUDIO));
        mimeTypes.put("ota", new MimeType("ota", "audio/midi",
                R.drawable.icon_mp3, MimeType.Category.AUDIO));
        mimeTypes.put("qcp", new MimeType("qcp", "audio/qcp",
                R.drawable.icon_mp3, MimeType.Category.AUDIO));
        mimeTypes.put("rtttl", new MimeType("rtttl", "audio/midi",
                R.drawable.icon_mp3, MimeType.Category.AUDIO));
        mimeTypes.put("xmf", new MimeType("xmf", "audio/midi",
                R.drawable.icon_mp3, MimeType.Category.AUDIO));
        // "flac" carries an "application/" type string but sits in AUDIO. Consumers that test for
        // an "audio/" prefix on getMimeType() would miss it, while those that test getCategory()
        // would not.
        mimeTypes.put("flac", new MimeType("flac", "application/x-flac",
                R.drawable.icon_mp3, MimeType.Category.AUDIO));
        // "3gpp" is an AUDIO record with "audio/3gpp". The video block below maps "3gp" and "3g2"
        // to "video/3gpp" and "3gpp2" to "video/3gpp2", so a file's category depends on which of
        // these spellings it ends with.
        mimeTypes.put("3gpp", new MimeType("3gpp", "audio/3gpp",
                R.drawable.icon_mp3, MimeType.Category.AUDIO));

        // The document block starts here. Its entries use icon_txt with Category.DOCUMENT, while
        // the later OTHER block uses the same icon_txt. The two groups therefore look the same in
        // any icon-only view and differ only through getCategory().
        mimeTypes.put("323", new MimeType("323", "text/h323",
                R.drawable.icon_txt, MimeType.Category.DOCUMENT));
        mimeTypes.put("asc", new MimeType("asc", "text/plain",
                R.drawable.icon_txt, MimeType.Category.DOCUMENT));
        mimeTypes.put("bib", new MimeType("bib", "text/x-bibtex",
                R.drawable.icon_txt, MimeType.Category.DOCUMENT));
        mimeTypes.put("boo", new MimeType("boo", "text/x-boo",
                R.drawable.icon_txt, MimeType.Category.DOCUMENT));
        mimeTypes.put("brm", new MimeType("brm", "text/brm",
                R.drawable.icon_txt, MimeType.Category.DOCUMENT));
        // Single-letter keys such as "c" and "d" match only when the whole lowercased suffix
        // equals that letter. "c" returns this record, while "cc" is not a key here and falls back
        // to the "abw" record.
        mimeTypes.put("c", new MimeType("c", "text/x-csrc",
                R.drawable.icon_txt, MimeType.Category.DOCUMENT));
        // Keys may contain characters such as "+". The HashMap compares whole strings, so "c++"
        // and "h++" need no escaping, but the caller must pass exactly those characters for a
        // match.
        mimeTypes.put("c++", new MimeType("c++", "text/x-c++src",
                R.drawable.icon_txt, MimeType.Category.DOCUMENT));
        mimeTypes.put("cls", new MimeType("cls", "text/x-tex",
                R.drawable.icon_txt, MimeType.Category.DOCUMENT));
        mimeTypes.put("cpp", new MimeType("cpp", "text/x-c++src",
                R.drawable.icon_txt, MimeType.Category.DOCUMENT));
        mimeTypes.put("csh", new MimeType("csh", "text/x-csh",
                R.drawable.icon_txt, MimeType.Category.DOCUMENT));
        mimeTypes.put("css", new MimeType("css", "text/css",
                R.drawable.icon_txt, MimeType.Category.DOCUMENT));
        mimeTypes.put("csv", new MimeType("csv", "text/comma-separated-values",
                R.drawable.icon_txt, MimeType.Category.DOCUMENT));
        mimeTypes.put("cxx", new MimeType("cxx", "text/x-c++src",
                R.drawable.icon_txt, MimeType.Category.DOCUMENT));
        mimeTypes.put("d", new MimeType("d", "text/x-dsrc",
                R.drawable.icon_txt, MimeType.Category.DOCUMENT));
        mimeTypes.put("diff", new MimeType("diff", "text/plain",
                R.drawable.icon_txt, MimeType.Category.DOCUMENT));
        // Binary office formats ("doc", "docx", "xls", "ppt", "pdf" and others) sit in DOCUMENT
        // next to plain-text types. The category records where a file is grouped, not whether its
        // bytes are text.
        mimeTypes.put("doc", new MimeType("doc", "application/msword",
                R.drawable.icon_txt, MimeType.Category.DOCUMENT));
        mimeTypes
                .put("docx", new MimeType("docx", "application/vnd.openxmlformats-officedocument.wordprocessingml.document",
                        R.drawable.icon_txt, MimeType.Category.DOCUMENT));
        mimeTypes.put("dot", new MimeType("dot", "application/msword",
                R.drawable.icon_txt, MimeType.Category.DOCUMENT));
        mimeTypes
                .put("dotx", new MimeType("dotx", "application/vnd.openxmlformats-officedocument.wordprocessingml.template",
                        R.drawable.icon_txt, MimeType.Category.DOCUMENT));
        mimeTypes.put("ebk", new MimeType("ebk", "text/ebk",
                R.drawable.icon_txt, MimeType.Category.DOCUMENT));
        mimeTypes.put("ebk2", new MimeType("ebk2", "text/ebk2",
                R.drawable.icon_txt, MimeType.Category.DOCUMENT));
        mimeTypes.put("ebk3", new MimeType("ebk3", "text/ebk3",
                R.drawable.icon_txt, MimeType.Category.DOCUMENT));
        mimeTypes.put("xebk", new MimeType("xebk", "*/*",
                R.drawable.icon_txt, MimeType.Category.DOCUMENT));
        mimeTypes.put("etx", new MimeType("etx", "text/x-setext",
                R.drawable.icon_txt, MimeType.Category.DOCUMENT));
        mimeTypes.put("gcd", new MimeType("gcd", "text/x-pcs-gcd",
                R.drawable.icon_txt, MimeType.Category.DOCUMENT));
        mimeTypes.put("h", new MimeType("h", "text/x-chdr",
                R.drawable.icon_txt, MimeType.Category.DOCUMENT));
        mimeTypes.put("h++", new MimeType("h++", "text/x-c++hdr",
                R.drawable.icon_txt, MimeType.Category.DOCUMENT));
        mimeTypes.put("hh", new MimeType("hh", "text/x-c++hdr",
                R.drawable.icon_txt, MimeType.Category.DOCUMENT));
        mimeTypes.put("hpp", new MimeType("hpp", "text/x-c++hdr",
                R.drawable.icon_txt, MimeType.Category.DOCUMENT));
        mimeTypes.put("hs", new MimeType("hs", "text/x-haskell",
                R.drawable.icon_txt, MimeType.Category.DOCUMENT));
        mimeTypes.put("htc", new MimeType("htc", "text/x-component",
                R.drawable.icon_txt, MimeType.Category.DOCUMENT));
        // "htm" and "html" are separate keys with the same "text/html" type. Both need an entry
        // because a suffix is never trimmed or aliased before lookup.
        mimeTypes.put("htm", new MimeType("htm", "text/html",
                R.drawable.icon_txt, MimeType.Category.DOCUMENT));
        mimeTypes.put("html", new MimeType("html", "text/html",
                R.drawable.icon_txt, MimeType.Category.DOCUMENT));
        mimeTypes.put("hxx", new MimeType("hxx", "text/x-c++hdr",
                R.drawable.icon_txt, MimeType.Category.DOCUMENT));
        mimeTypes.put("ics", new MimeType("ics", "text/calendar",
                R.drawable.icon_txt, MimeType.Category.DOCUMENT));
        mimeTypes.put("icz", new MimeType("icz", "text/calendar",
                R.drawable.icon_txt, MimeType.Category.DOCUMENT));
        mimeTypes.put("java", new MimeType("java", "text/x-java",
                R.drawable.icon_txt, MimeType.Category.DOCUMENT));
        mimeTypes.put("keb", new MimeType("keb", "text/keb",
                R.drawable.icon_txt, MimeType.Category.DOCUMENT));
        mimeTypes.put("lhs", new MimeType("lhs", "text/x-literate-haskell",
                R.drawable.icon_txt, MimeType.Category.DOCUMENT));
        mimeTypes.put("log", new MimeType("log", "text/plain",
                R.drawable.icon_txt, MimeType.Category.DOCUMENT));
        mimeTypes.put("ltx", new MimeType("ltx", "text/x-tex",
                R.drawable.icon_txt, MimeType.Category.DOCUMENT));
        mimeTypes.put("mml", new MimeType("mml", "text/mathml",
                R.drawable.icon_txt, MimeType.Category.DOCUMENT));
        mimeTypes.put("moc", new MimeType("moc", "text/x-moc",
                R.drawable.icon_txt, MimeType.Category.DOCUMENT));
        mimeTypes
                .put("ods", new MimeType("ods", "application/vnd.oasis.opendocument.spreadsheet",
                        R.drawable.icon_txt, MimeType.Category.DOCUMENT));
        mimeTypes.put("odt", new MimeType("odt", "application/vnd.oasis.opendocument.text",
                R.drawable.icon_txt, MimeType.Category.DOCUMENT));
        mimeTypes.put("php", new MimeType("php", "text/php",
                R.drawable.icon_txt, MimeType.Category.DOCUMENT));
        // "phps" is mapped to the string "text/text", while "php" uses "text/php". The table
        // stores whatever string it is given, and lookup returns it unchanged.
        mimeTypes.put("phps", new MimeType("phps", "text/text",
                R.drawable.icon_txt, MimeType.Category.DOCUMENT));
        mimeTypes.put("po", new MimeType("po", "text/plain",
                R.drawable.icon_txt, MimeType.Category.DOCUMENT));
        // "pot", "pps" and "ppt" share "application/vnd.ms-powerpoint" in DOCUMENT. The "ppsx"
        // entry further down, although also a presentation type, is placed in OTHER, so category
        // choices here are made entry by entry and are not derived from the type family.
        mimeTypes.put("pot", new MimeType("pot", "application/vnd.ms-powerpoint",
                R.drawable.icon_txt, MimeType.Category.DOCUMENT));
        mimeTypes.put("potx",
                new MimeType("potx", "application/vnd.openxmlformats-officedocument.presentationml.template",
                        R.drawable.icon_txt, MimeType.Category.DOCUMENT));
        mimeTypes.put("pas", new MimeType("pas", "text/x-pascal",
                R.drawable.icon_txt, MimeType.Category.DOCUMENT));
        // "pdf" sits in DOCUMENT with the text icon. Code that splits files by getCategory() will
        // list PDFs together with plain-text and source files.
        mimeTypes.put("pdf", new MimeType("pdf", "application/pdf",
                R.drawable.icon_txt, MimeType.Category.DOCUMENT));
        mimeTypes.put("pps", new MimeType("pps", "application/vnd.ms-powerpoint",
                R.drawable.icon_txt, MimeType.Category.DOCUMENT));
        mimeTypes.put("ppt", new MimeType("ppt", "application/vnd.ms-powerpoint",
                R.drawable.icon_txt, MimeType.Category.DOCUMENT));
        mimeTypes
                .put("pptx", new MimeType("pptx", "application/vnd.openxmlformats-officedocument.presentationml.presentation",
                        R.drawable.icon_txt, MimeType.Category.DOCUMENT));
        mimeTypes.put("rss", new MimeType("rss", "application/rss+xml",
                R.drawable.icon_txt, MimeType.Category.DOCUMENT));
        mimeTypes.put("rtf", new MimeType("rtf", "text/rtf",
                R.drawable.icon_txt, MimeType.Category.DOCUMENT));
        mimeTypes.put("rtx", new MimeType("rtx", "text/richtext",
                R.drawable.icon_txt, MimeType.Category.DOCUMENT));
        mimeTypes.put("sty", new MimeType("sty", "text/x-tex",
                R.drawable.icon_txt, MimeType.Category.DOCUMENT));
        mimeTypes.put("tcl", new MimeType("tcl", "text/x-tcl",
                R.drawable.icon_txt, MimeType.Category.DOCUMENT));
        mimeTypes.put("tex", new MimeType("tex", "text/x-tex",
                R.drawable.icon_txt, MimeType.Category.DOCUMENT));
        mimeTypes.put("text", new MimeType("text", "text/plain",
                R.drawable.icon_txt, MimeType.Category.DOCUMENT));
        // The key "ts" is bound to "text/texmacs" in DOCUMENT. A caller that passes "ts" gets this
        // record, with the text icon and document category.
        mimeTypes.put("ts", new MimeType("ts", "text/texmacs",
                R.drawable.icon_txt, MimeType.Category.DOCUMENT));
        mimeTypes.put("tsv", new MimeType("tsv", "text/tab-separated-values",
                R.drawable.icon_txt, MimeType.Category.DOCUMENT));
        mimeTypes.put("txt", new MimeType("txt", "text/plain",
                R.drawable.icon_txt, MimeType.Category.DOCUMENT));
        mimeTypes.put("uls", new MimeType("uls", "text/iuls",
                R.drawable.icon_txt, MimeType.Category.DOCUMENT));
        mimeTypes.put("umd", new MimeType("umd", "text/umd",
                R.drawable.icon_txt, MimeType.Category.DOCUMENT));
        mimeTypes.put("vcf", new MimeType("vcf", "text/x-vcard",
                R.drawable.icon_txt, MimeType.Category.DOCUMENT));
        mimeTypes.put("vcs", new MimeType("vcs", "text/x-vcalendar",
                R.drawable.icon_txt, MimeType.Category.DOCUMENT));
        mimeTypes.put("vsd", new MimeType("vsd", "application/vnd.visio",
                R.drawable.icon_txt, MimeType.Category.DOCUMENT));
        // "xhtml" uses an "application/" type with the DOCUMENT category, another case where the
        // type prefix and the category differ.
        mimeTypes.put("xhtml", new MimeType("xhtml", "application/xhtml+xml",
                R.drawable.icon_txt, MimeType.Category.DOCUMENT));
        mimeTypes.put("xls", new MimeType("xls", "application/vnd.ms-excel",
                R.drawable.icon_txt, MimeType.Category.DOCUMENT));
        mimeTypes
                .put("xlsx", new MimeType("xlsx", "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet",
                        R.drawable.icon_txt, MimeType.Category.DOCUMENT));
        mimeTypes.put("xlt", new MimeType("xlt", "application/vnd.ms-excel",
                R.drawable.icon_txt, MimeType.Category.DOCUMENT));
        mimeTypes
                .put("xltx", new MimeType("xltx", "application/vnd.openxmlformats-officedocument.spreadsheetml.template",
                        R.drawable.icon_txt, MimeType.Category.DOCUMENT));
        mimeTypes.put("xml", new MimeType("xml", "text/xml",
                R.drawable.icon_txt, MimeType.Category.DOCUMENT));
        mimeTypes.put("epub", new MimeType("epub", "application/*",
                R.drawable.icon_txt, MimeType.Category.DOCUMENT));

        // The image block starts here. Its entries pass icon_pic with Category.IMAGE. As with the
        // other blocks, adding an image suffix means supplying both values, since neither is
        // inferred from the "image/" prefix.
        mimeTypes.put("art", new MimeType("art", "image/x-jg",
                R.drawable.icon_pic, MimeType.Category.IMAGE));
        mimeTypes.put("bmp", new MimeType("bmp", "image/bmp",
                R.drawable.icon_pic, MimeType.Category.IMAGE));
        mimeTypes.put("cdr", new MimeType("cdr", "image/x-coreldraw",
                R.drawable.icon_pic, MimeType.Category.IMAGE));
        mimeTypes.put("cdt", new MimeType("cdt", "image/x-coreldrawtemplate",
                R.drawable.icon_pic, MimeType.Category.IMAGE));
        // "cur" and "ico" share "image/ico". Each is still a separate record whose getSuffix
        // returns its own key.
        mimeTypes.put("cur", new MimeType("cur", "image/ico",
                R.drawable.icon_pic, MimeType.Category.IMAGE));
        mimeTypes.put("djv", new MimeType("djv", "image/vnd.djvu",
                R.drawable.icon_pic, MimeType.Category.IMAGE));
        mimeTypes.put("djvu", new MimeType("djvu", "image/vnd.djvu",
                R.drawable.icon_pic, MimeType.Category.IMAGE));
        mimeTypes.put("gif", new MimeType("gif", "image/gif",
                R.drawable.icon_pic, MimeType.Category.IMAGE));
        mimeTypes.put("ico", new MimeType("ico", "image/ico",
                R.drawable.icon_pic, MimeType.Category.IMAGE));
        mimeTypes.put("ief", new MimeType("ief", "image/ief",
                R.drawable.icon_pic, MimeType.Category.IMAGE));
        mimeTypes.put("jng", new MimeType("jng", "image/x-jng",
                R.drawable.icon_pic, MimeType.Category.IMAGE));
        // "jpe", "jpeg" and "jpg" all map to "image/jpeg". An uppercase "JPG" also reaches the
        // "jpg" record, because getMimeType lowercases before the lookup.
        mimeTypes.put("jpe", new MimeType("jpe", "image/jpeg",
                R.drawable.icon_pic, MimeType.Category.IMAGE));
        mimeTypes.put("jpeg", new MimeType("jpeg", "image/jpeg",
                R.drawable.icon_pic, MimeType.Category.IMAGE));
        mimeTypes.put("jpg", new MimeType("jpg", "image/jpeg",
                R.drawable.icon_pic, MimeType.Category.IMAGE));
        mimeTypes.put("pat", new MimeType("pat", "image/x-coreldrawpattern",
                R.drawable.icon_pic, MimeType.Category.IMAGE));
        mimeTypes.put("pbm", new MimeType("pbm", "image/x-portable-bitmap",
                R.drawable.icon_pic, MimeType.Category.IMAGE));
        mimeTypes.put("pcx", new MimeType("pcx", "image/pcx",
                R.drawable.icon_pic, MimeType.Category.IMAGE));
        mimeTypes.put("pgm", new MimeType("pgm", "image/x-portable-graymap",
                R.drawable.icon_pic, MimeType.Category.IMAGE));
        mimeTypes.put("png", new MimeType("png", "image/png",
                R.drawable.icon_pic, MimeType.Category.IMAGE));
        mimeTypes.put("pnm", new MimeType("pnm", "image/x-portable-anymap",
                R.drawable.icon_pic, MimeType.Category.IMAGE));
        mimeTypes.put("ppm", new MimeType("ppm", "image/x-portable-pixmap",
                R.drawable.icon_pic, MimeType.Category.IMAGE));
        mimeTypes.put("psd", new MimeType("psd", "image/x-photoshop",
                R.drawable.icon_pic, MimeType.Category.IMAGE));
        mimeTypes.put("ras", new MimeType("ras", "image/x-cmu-raster",
                R.drawable.icon_pic, MimeType.Category.IMAGE));
        mimeTypes.put("rgb", new MimeType("rgb", "image/x-rgb",
                R.drawable.icon_pic, MimeType.Category.IMAGE));
        mimeTypes.put("svg", new MimeType("svg", "image/svg+xml",
                R.drawable.icon_pic, MimeType.Category.IMAGE));
        // "svgz" shares "image/svg+xml" with "svg". The table keeps no encoding information, so a
        // consumer given this type string cannot tell the two apart except through getSuffix.
        mimeTypes.put("svgz", new MimeType("svgz", "image/svg+xml",
                R.drawable.icon_pic, MimeType.Category.IMAGE));
        mimeTypes.put("tif", new MimeType("tif", "image/tiff",
                R.drawable.icon_pic, MimeType.Category.IMAGE));
        mimeTypes.put("tiff", new MimeType("tiff", "image/tiff",
                R.drawable.icon_pic, MimeType.Category.IMAGE));
        mimeTypes.put("xbm", new MimeType("xbm", "image/x-xbitmap",
                R.drawable.icon_pic, MimeType.Category.IMAGE));
        mimeTypes.put("wbmp", new MimeType("wbmp", "image/vnd.wap.wbmp",
                R.drawable.icon_pic, MimeType.Category.IMAGE));
        mimeTypes.put("xpm", new MimeType("xpm", "image/x-xpixmap",
                R.drawable.icon_pic, MimeType.Category.IMAGE));
        mimeTypes.put("xwd", new MimeType("xwd", "image/x-xwindowdump",
                R.drawable.icon_pic, MimeType.Category.IMAGE));
        // "webp" closes the image block. The next block is OTHER, which reuses icon_txt and holds
        // the "abw" record that getMimeType returns when no key matches.
        mimeTypes.put("webp", new MimeType("webp", "image/webp",
                R.drawable.icon_pic, MimeType.Category.IMAGE));

        // This entry also serves as the fallback record: getMimeType returns it for null input and
        // for any suffix with no key. Removing or renaming the "abw" key would make those lookups
        // return null instead. Changing this record's type string, icon or category would also
        // change what every unknown file reports, for example "application/x-abiword" with
        // Category.OTHER for an input of "xyz".
        mimeTypes.put("abw", new MimeType("abw", "application/x-abiword",
                R.drawable.icon_txt, MimeType.Category.OTHER));
        mimeTypes.put("bcpio", new MimeType("bcpio", "application/x-bcpio",
                R.drawable.icon_txt, MimeType.Category.OTHER));
        mimeTypes.put("book", new MimeType("book", "application/x-maker",
                R.drawable.icon_txt, MimeType.Category.OTHER));
        mimeTypes.put("cdf", new MimeType("cdf", "application/x-cdf",
                R.drawable.icon_txt, MimeType.Category.OTHER));
        mimeTypes.put("cdy", new MimeType("cdy", "application/vnd.cinderella",
                R.drawable.icon_txt, MimeType.Category.OTHER));
        mimeTypes.put("chrt", new MimeType("chrt", "application/x-kchart",
                R.drawable.icon_txt, MimeType.Category.OTHER));
        mimeTypes.put("cod", new MimeType("cod", "application/vnd.rim.cod",
                R.drawable.icon_txt, MimeType.Category.OTHER));
        mimeTypes.put("cpio", new MimeType("cpio", "application/x-cpio",
                R.drawable.icon_txt, MimeType.Category.OTHER));
        mimeTypes.put("cpt", new MimeType("cpt", "application/mac-compactpro",
                R.drawable.icon_txt, MimeType.Category.OTHER));
        mimeTypes.put("crl", new MimeType("crl", "application/x-pkcs7-crl",
                R.drawable.icon_txt, MimeType.Category.OTHER));
        mimeTypes.put("crt", new MimeType("crt", "application/x-x509-ca-cert",
                R.drawable.icon_txt, MimeType.Category.OTHER));
        mimeTypes.put("dcr", new MimeType("dcr", "application/x-director",
                R.drawable.icon_txt, MimeType.Category.OTHER));
        mimeTypes.put("db", new MimeType("db", "application/*",
                R.drawable.icon_txt, MimeType.Category.OTHER));
        mimeTypes.put("deb", new MimeType("deb", "application/x-debian-package",
                R.drawable.icon_txt, MimeType.Category.OTHER));
        mimeTypes.put("dir", new MimeType("dir", "application/x-director",
                R.drawable.icon_txt, MimeType.Category.OTHER));
        mimeTypes.put("dmg", new MimeType("dmg", "application/x-apple-diskimage",
                R.drawable.icon_txt, MimeType.Category.OTHER));
        mimeTypes.put("dms", new MimeType("dms", "application/x-dms",
                R.drawable.icon_txt, MimeType.Category.OTHER));
        mimeTypes.put("dvi", new MimeType("dvi", "application/x-dvi",
                R.drawable.icon_txt, MimeType.Category.OTHER));
        mimeTypes.put("dxr", new MimeType("dxr", "application/x-director",
                R.drawable.icon_txt, MimeType.Category.OTHER));
        mimeTypes.put("ez", new MimeType("ez", "application/andrew-inset",
                R.drawable.icon_txt, MimeType.Category.OTHER));
        mimeTypes.put("fb", new MimeType("fb", "application/x-maker",
                R.drawable.icon_txt, MimeType.Category.OTHER));
        mimeTypes.put("fbdoc", new MimeType("fbdoc", "application/x-maker",
                R.drawable.icon_txt, MimeType.Category.OTHER));
        mimeTypes.put("fig", new MimeType("fig", "application/x-xfig",
                R.drawable.icon_txt, MimeType.Category.OTHER));
        mimeTypes.put("frame", new MimeType("frame", "application/x-maker",
                R.drawable.icon_txt, MimeType.Category.OTHER));
        mimeTypes.put("frm", new MimeType("frm", "application/x-maker",
                R.drawable.icon_txt, MimeType.Category.OTHER));
        mimeTypes.put("gcf", new MimeType("gcf", "application/x-graphing-calculator",
                R.drawable.icon_txt, MimeType.Category.OTHER));
        mimeTypes.put("gnumeric", new MimeType("gnumeric", "application/x-gnumeric",
                R.drawable.icon_txt, MimeType.Category.OTHER));
        mimeTypes.put("gsf", new MimeType("gsf", "application/x-font",
                R.drawable.icon_txt, MimeType.Category.OTHER));
        // "gtar" is placed in OTHER with icon_txt, although "taz" and "tgz" carry the same
        // "application/x-gtar" type under ARCHIVE with icon_zip. A category-based archive filter
        // would therefore include "tgz" and leave out "gtar".
        mimeTypes.put("gtar", new MimeType("gtar", "application/x-gtar",
                R.drawable.icon_txt, MimeType.Category.OTHER));
        mimeTypes.put("hdf", new MimeType("hdf", "application/x-hdf",
                R.drawable.icon_txt, MimeType.Category.OTHER));
        mimeTypes.put("hqx", new MimeType("hqx", "application/mac-binhex40",
                R.drawable.icon_txt, MimeType.Category.OTHER));
        mimeTypes.put("hta", new MimeType("hta", "application/hta",
                R.drawable.icon_txt, MimeType.Category.OTHER));
        mimeTypes.put("ica", new MimeType("ica", "application/x-ica",
                R.drawable.icon_txt, MimeType.Category.OTHER));
        mimeTypes.put("ice", new MimeType("ice", "x-conference/x-cooltalk",
                R.drawable.icon_txt, MimeType.Category.OTHER));
        mimeTypes.put("iges", new MimeType("iges", "model/iges",
                R.drawable.icon_txt, MimeType.Category.OTHER));
        mimeTypes.put("igs", new MimeType("igs", "model/iges",
                R.drawable.icon_txt, MimeType.Category.OTHER));
        mimeTypes.put("iii", new MimeType("iii", "application/x-iphone",
                R.drawable.icon_txt, MimeType.Category.OTHER));
        mimeTypes.put("ins", new MimeType("ins", "application/x-internet-signup",
                R.drawable.icon_txt, MimeType.Category.OTHER));
        mimeTypes.put("isp", new MimeType("isp", "application/x-internet-signup",
                R.drawable.icon_txt, MimeType.Category.OTHER));
        mimeTypes.put("jmz", new MimeType("jmz", "application/x-jmol",
                R.drawable.icon_txt, MimeType.Category.OTHER));
        // "key" maps to "application/pgp-keys". Because keys are matched as whole suffixes, only a
        // suffix exactly equal to "key" returns this record, and longer suffixes that start with
        // it do not.
        mimeTypes.put("key", new MimeType("key", "application/pgp-keys",
                R.drawable.icon_txt, MimeType.Category.OTHER));
        mimeTypes.put("kil", new MimeType("kil", "application/x-killustrator",
                R.drawable.icon_txt, MimeType.Category.OTHER));
        mimeTypes.put("kpr", new MimeType("kpr", "application/x-kpresenter",
                R.drawable.icon_txt, MimeType.Category.OTHER));
        mimeTypes.put("kpt", new MimeType("kpt", "application/x-kpresenter",
                R.drawable.icon_txt, MimeType.Category.OTHER));
        mimeTypes.put("ksp", new MimeType("ksp", "application/x-kspread",
                R.drawable.icon_txt, MimeType.Category.OTHER));
        mimeTypes.put("kwd", new MimeType("kwd", "application/x-kword",
                R.drawable.icon_txt, MimeType.Category.OTHER));
        mimeTypes.put("kwt", new MimeType("kwt", "application/x-kword",
                R.drawable.icon_txt, MimeType.Category.OTHER));
        mimeTypes.put("latex", new MimeType("latex", "application/x-latex",
                R.drawable.icon_txt, MimeType.Category.OTHER));
        mimeTypes.put("lha", new MimeType("lha", "application/x-lha",
                R.drawable.icon_txt, MimeType.Category.OTHER));
        mimeTypes.put("lzh", new MimeType("lzh", "application/x-lzh",
                R.drawable.icon_txt, MimeType.Category.OTHER));
        mimeTypes.put("lzx", new MimeType("lzx", "application/x-lzx",
                R.drawable.icon_txt, MimeType.Category.OTHER));
        mimeTypes.put("maker", new MimeType("maker", "application/x-maker",
                R.drawable.icon_txt, MimeType.Category.OTHER));
        mimeTypes.put("man", new MimeType("man", "application/x-troff-man",
                R.drawable.icon_txt, MimeType.Category.OTHER));
        mimeTypes.put("mdb", new MimeType("mdb", "application/msaccess",
                R.drawable.icon_txt, MimeType.Category.OTHER));
        mimeTypes.put("mesh", new MimeType("mesh", "model/mesh",
                R.drawable.icon_txt, MimeType.Category.OTHER));
        mimeTypes.put("mif", new MimeType("mif", "application/x-mif",
                R.drawable.icon_txt, MimeType.Category.OTHER));
        mimeTypes.put("mm", new MimeType("mm", "application/x-freemind",
                R.drawable.icon_txt, MimeType.Category.OTHER));
        mimeTypes.put("mmf", new MimeType("mmf", "application/vnd.smaf",
                R.drawable.icon_txt, MimeType.Category.OTHER));
        mimeTypes.put("msh", new MimeType("msh", "model/mesh",
                R.drawable.icon_txt, MimeType.Category.OTHER));
        mimeTypes.put("msi", new MimeType("msi", "application/x-msi",
                R.drawable.icon_txt, MimeType.Category.OTHER));
        mimeTypes.put("nb", new MimeType("nb", "application/mathematica",
                R.drawable.icon_txt, MimeType.Category.OTHER));
        mimeTypes.put("nwc", new MimeType("nwc", "application/x-nwc",
                R.drawable.icon_txt, MimeType.Category.OTHER));
        // The one-letter key "o" matches only when the suffix is exactly "o" in any case. The
        // caller decides what part of a file name counts as the suffix, and this method does not
        // split names itself.
        mimeTypes.put("o", new MimeType("o", "application/x-object",
                R.drawable.icon_txt, MimeType.Category.OTHER));
        mimeTypes.put("oda", new MimeType("oda", "application/oda",
                R.drawable.icon_txt, MimeType.Category.OTHER));
        mimeTypes.put("odb", new MimeType("odb", "application/vnd.oasis.opendocument.database",
                R.drawable.icon_txt, MimeType.Category.OTHER));
        mimeTypes.put("odf", new MimeType("odf", "application/vnd.oasis.opendocument.formula",
                R.drawable.icon_txt, MimeType.Category.OTHER));
        mimeTypes.put("odg", new MimeType("odg", "application/vnd.oasis.opendocument.graphics",
                R.drawable.icon_txt, MimeType.Category.OTHER));
        mimeTypes.put("odi", new MimeType("odi", "application/vnd.oasis.opendocument.image",
                R.drawable.icon_txt, MimeType.Category.OTHER));
        mimeTypes.put("odm", new MimeType("odm", "application/vnd.oasis.opendocument.text-master",
                R.drawable.icon_txt, MimeType.Category.OTHER));
        mimeTypes.put("otg",
                new MimeType("otg", "application/vnd.oasis.opendocument.graphics-template",
                        R.drawable.icon_txt, MimeType.Category.OTHER));
        mimeTypes.put("oth", new MimeType("oth", "application/vnd.oasis.opendocument.text-web",
                R.drawable.icon_txt, MimeType.Category.OTHER));
        mimeTypes.put("ots",
                new MimeType("ots", "application/vnd.oasis.opendocument.spreadsheet-template",
                        R.drawable.icon_txt, MimeType.Category.OTHER));
        mimeTypes.put("ott", new MimeType("ott", "application/vnd.oasis.opendocument.text-template",
                R.drawable.icon_txt, MimeType.Category.OTHER));
        mimeTypes.put("oza", new MimeType("oza", "application/x-oz-application",
                R.drawable.icon_txt, MimeType.Category.OTHER));
        mimeTypes.put("p12", new MimeType("p12", "application/x-pkcs12",
                R.drawable.icon_txt, MimeType.Category.OTHER));
        mimeTypes.put("p7r", new MimeType("p7r", "application/x-pkcs7-certreqresp",
                R.drawable.icon_txt, MimeType.Category.OTHER));
        mimeTypes.put("pac", new MimeType("pac", "application/x-ns-proxy-autoconfig",
                R.drawable.icon_txt, MimeType.Category.OTHER));
        mimeTypes.put("pcf", new MimeType("pcf", "application/x-font",
                R.drawable.icon_txt, MimeType.Category.OTHER));
        mimeTypes.put("pcf.Z", new MimeType("pcf.Z", "application/x-font",
                R.drawable.icon_txt, MimeType.Category.OTHER));
        mimeTypes.put("pfa", new MimeType("pfa", "application/x-font",
                R.drawable.icon_txt, MimeType.Category.OTHER));
        mimeTypes.put("pfb", new MimeType("pfb", "application/x-font",
                R.drawable.icon_txt, MimeType.Category.OTHER));
        mimeTypes.put("pgn", new MimeType("pgn", "application/x-chess-pgn",
                R.drawable.icon_txt, MimeType.Category.OTHER));
        mimeTypes.put("pgp", new MimeType("pgp", "application/pgp-signature",
                R.drawable.icon_txt, MimeType.Category.OTHER));
        // "ppsx" is an OTHER record, while the older "pps" and the related "pptx" and "potx" are
        // DOCUMENT records. Moving it would change which category group such files appear in for
        // any caller that groups by getCategory().
        mimeTypes.put("ppsx",
                new MimeType("ppsx", "application/vnd.openxmlformats-officedocument.presentationml.slideshow",
                        R.drawable.icon_txt, MimeType.Category.OTHER));
        mimeTypes.put("prf", new MimeType("prf", "application/pics-rules",
                R.drawable.icon_txt, MimeType.Category.OTHER));
        mimeTypes.put("qtl", new MimeType("qtl", "application/x-quicktimeplayer",
                R.drawable.icon_txt, MimeType.Category.OTHER));
        mimeTypes.put("rdf", new MimeType("rdf", "application/rdf+xml",
                R.drawable.icon_txt, MimeType.Category.OTHER));
        mimeTypes.put("roff", new MimeType("roff", "application/x-troff",
                R.drawable.icon_txt, MimeType.Category.OTHER));
        mimeTypes.put("sda", new MimeType("sda", "application/vnd.stardivision.draw",
                R.drawable.icon_txt, MimeType.Category.OTHER));
        mimeTypes.put("sdc", new MimeType("sdc", "application/vnd.stardivision.calc",
                R.drawable.icon_txt, MimeType.Category.OTHER));
        mimeTypes.put("sdd", new MimeType("sdd", "application/vnd.stardivision.impress",
                R.drawable.icon_txt, MimeType.Category.OTHER));
        mimeTypes.put("sdp", new MimeType("sdp", "application/vnd.stardivision.impress",
                R.drawable.icon_txt, MimeType.Category.OTHER));
        mimeTypes.put("sdw", new MimeType("sdw", "application/vnd.stardivision.writer",
                R.drawable.icon_txt, MimeType.Category.OTHER));
        mimeTypes.put("sgf", new MimeType("sgf", "application/x-go-sgf",
                R.drawable.icon_txt, MimeType.Category.OTHER));
        mimeTypes.put("sgl", new MimeType("sgl", "application/vnd.stardivision.writer-global",
                R.drawable.icon_txt, MimeType.Category.OTHER));
        mimeTypes.put("sh", new MimeType("sh", "application/x-sh",
                R.drawable.icon_txt, MimeType.Category.OTHER));
        mimeTypes.put("shar", new MimeType("shar", "application/x-shar",
                R.drawable.icon_txt, MimeType.Category.OTHER));
        mimeTypes.put("silo", new MimeType("silo", "model/mesh",
                R.drawable.icon_txt, MimeType.Category.OTHER));
        mimeTypes.put("sisx", new MimeType("sisx", "x-epoc/x-sisx-app",
                R.drawable.icon_txt, MimeType.Category.OTHER));
        mimeTypes.put("sit", new MimeType("sit", "application/x-stuffit",
                R.drawable.icon_txt, MimeType.Category.OTHER));
        mimeTypes.put("skd", new MimeType("skd", "application/x-koan",
                R.drawable.icon_txt, MimeType.Category.OTHER));
        mimeTypes.put("skm", new MimeType("skm", "application/x-koan",
                R.drawable.icon_txt, MimeType.Category.OTHER));
        mimeTypes.put("skp", new MimeType("skp", "application/x-koan",
                R.drawable.icon_txt, MimeType.Category.OTHER));
        mimeTypes.put("skt", new MimeType("skt", "application/x-koan",
                R.drawable.icon_txt, MimeType.Category.OTHER));
        mimeTypes.put("smf", new MimeType("smf", "application/vnd.stardivision.math",
                R.drawable.icon_txt, MimeType.Category.OTHER));
        mimeTypes.put("so", new MimeType("so", "application/*",
                R.drawable.icon_txt, MimeType.Category.OTHER));
        mimeTypes.put("spl", new MimeType("spl", "application/futuresplash",
                R.drawable.icon_txt, MimeType.Category.OTHER));
        mimeTypes.put("src", new MimeType("src", "application/x-wais-source",
                R.drawable.icon_txt, MimeType.Category.OTHER));
        mimeTypes.put("stc", new MimeType("stc", "application/vnd.sun.xml.calc.template",
                R.drawable.icon_txt, MimeType.Category.OTHER));
        mimeTypes.put("std", new MimeType("std", "application/vnd.sun.xml.draw.template",
                R.drawable.icon_txt, MimeType.Category.OTHER));
        mimeTypes.put("sti", new MimeType("sti", "application/vnd.sun.xml.impress.template",
                R.drawable.icon_txt, MimeType.Category.OTHER));
        mimeTypes.put("stl", new MimeType("stl", "application/vnd.ms-pki.stl",
                R.drawable.icon_txt, MimeType.Category.OTHER));
        mimeTypes.put("stw", new MimeType("stw", "application/vnd.sun.xml.writer.template",
                R.drawable.icon_txt, MimeType.Category.OTHER));
        mimeTypes.put("sv4cpio", new MimeType("sv4cpio", "application/x-sv4cpio",
                R.drawable.icon_txt, MimeType.Category.OTHER));
        mimeTypes.put("sv4crc", new MimeType("sv4crc", "application/x-sv4crc",
                R.drawable.icon_txt, MimeType.Category.OTHER));
        mimeTypes.put("sxc", new MimeType("sxc", "application/vnd.sun.xml.calc",
                R.drawable.icon_txt, MimeType.Category.OTHER));
        mimeTypes.put("sxd", new MimeType("sxd", "application/vnd.sun.xml.draw",
                R.drawable.icon_txt, MimeType.Category.OTHER));
        mimeTypes.put("sxg", new MimeType("sxg", "application/vnd.sun.xml.writer.global",
                R.drawable.icon_txt, MimeType.Category.OTHER));
        mimeTypes.put("sxi", new MimeType("sxi", "application/vnd.sun.xml.impress",
                R.drawable.icon_txt, MimeType.Category.OTHER));
        mimeTypes.put("sxm", new MimeType("sxm", "application/vnd.sun.xml.math",
                R.drawable.icon_txt, MimeType.Category.OTHER));
        mimeTypes.put("sxw", new MimeType("sxw", "application/vnd.sun.xml.writer",
                R.drawable.icon_txt, MimeType.Category.OTHER));
        mimeTypes.put("t", new MimeType("t", "application/x-troff",
                R.drawable.icon_txt, MimeType.Category.OTHER));
        mimeTypes.put("texi", new MimeType("texi", "application/x-texinfo",
                R.drawable.icon_txt, MimeType.Category.OTHER));
        mimeTypes.put("texinfo", new MimeType("texinfo", "application/x-texinfo",
                R.drawable.icon_txt, MimeType.Category.OTHER));
        mimeTypes.put("torrent", new MimeType("torrent", "application/x-bittorrent",
                R.drawable.icon_txt, MimeType.Category.OTHER));
        mimeTypes.put("tsp", new MimeType("tsp", "application/dsptype",
                R.drawable.icon_txt, MimeType.Category.OTHER));
        // "ttf" shares "application/x-font" with "gsf", "pcf", "pfa" and "pfb". Only getSuffix
        // distinguishes among these records.
        mimeTypes.put("ttf", new MimeType("ttf", "application/x-font", R.drawable.icon_txt,
                MimeType.Category.OTHER));
        mimeTypes.put("udeb", new MimeType("udeb", "application/x-debian-package",
                R.drawable.icon_txt, MimeType.Category.OTHER));
        mimeTypes.put("ustar", new MimeType("ustar", "application/x-ustar",
                R.drawable.icon_txt, MimeType.Category.OTHER));
        mimeTypes.put("vcd", new MimeType("vcd", "application/x-cdlink",
                R.drawable.icon_txt, MimeType.Category.OTHER));
        mimeTypes.put("vor", new MimeType("vor", "application/vnd.stardivision.writer",
                R.drawable.icon_txt, MimeType.Category.OTHER));
        mimeTypes.put("wad", new MimeType("wad", "application/x-doom",
                R.drawable.icon_txt, MimeType.Category.OTHER));
        mimeTypes.put("webarchive", new MimeType("webarchive", "application/x-webarchive",
                R.drawable.icon_txt, MimeType.Category.OTHER));
        mimeTypes.put("wmd", new MimeType("wmd", "application/x-ms-wmd",
                R.drawable.icon_txt, MimeType.Category.OTHER));
        mimeTypes.put("wmz", new MimeType("wmz", "application/x-ms-wmz",
                R.drawable.icon_txt, MimeType.Category.OTHER));
        mimeTypes.put("wz", new MimeType("wz", "application/x-wingz",
                R.drawable.icon_txt, MimeType.Category.OTHER));
        mimeTypes.put("xcf", new MimeType("xcf", "application/x-xcf",
                R.drawable.icon_txt, MimeType.Category.OTHER));
        // "fl" is a two-letter key with an Android-specific type string. Like the other entries it
        // is matched exactly, so a suffix such as "flv" reaches its own video record, not this
        // one.
        mimeTypes.put("fl", new MimeType("fl", "application/x-android-drm-fl",
                R.drawable.icon_txt, MimeType.Category.OTHER));
        mimeTypes.put("mpd", new MimeType("mpd", "application/dash+xml",
                R.drawable.icon_txt, MimeType.Category.OTHER));
        // "oga" carries the same "application/ogg" type as the AUDIO "ogg" entry but is placed in
        // OTHER with the text icon. Category and icon are set per key, not per type string.
        mimeTypes.put("oga", new MimeType("oga", "application/ogg",
                R.drawable.icon_txt, MimeType.Category.OTHER));
        mimeTypes.put("wpl", new MimeType("wpl", "application/vnd.ms-wpl",
                R.drawable.icon_txt, MimeType.Category.OTHER));

        // The video block starts here. Its entries use icon_video with Category.VIDEO. "3g2" maps
        // to "video/3gpp", the same as "3gp", while "3gpp2" and "3gp2" each get a type string of
        // their own.
        mimeTypes.put("3g2", new MimeType("3g2", "video/3gpp", R.drawable.icon_video,
                MimeType.Category.VIDEO));
        // "3gp" resolves to this VIDEO record, but "3gpp" resolves to the AUDIO record defined
        // earlier. Callers passing the longer spelling therefore get the audio icon and category.
        mimeTypes.put("3gp", new MimeType("3gp", "video/3gpp", R.drawable.icon_video,
                MimeType.Category.VIDEO));
        mimeTypes.put("3gpp2", new MimeType("3gpp2", "video/3gpp2", R.drawable.icon_video,
                MimeType.Category.VIDEO));
        mimeTypes.put("3gp2", new MimeType("3gp2", "video/3gp2", R.drawable.icon_video,
                MimeType.Category.VIDEO));
        mimeTypes.put("vob", new MimeType("vob", "video/mpeg", R.drawable.icon_video,
                MimeType.Category.VIDEO));
        mimeTypes.put("asf", new MimeType("asf", "video/x-ms-asf", R.drawable.icon_video,
                MimeType.Category.VIDEO));
        mimeTypes.put("asx", new MimeType("asx", "video/x-ms-asf", R.drawable.icon_video,
                MimeType.Category.VIDEO));
        mimeTypes.put("avi", new MimeType("avi", "video/x-msvideo", R.drawable.icon_video,
                MimeType.Category.VIDEO));
        mimeTypes
                .put("dif", new MimeType("dif", "video/dv", R.drawable.icon_video, MimeType.Category.VIDEO));
        mimeTypes.put("dl", new MimeType("dl", "video/dl", R.drawable.icon_video,
                MimeType.Category.VIDEO));
        mimeTypes.put("divx", new MimeType("divx", "video/divx", R.drawable.icon_video,
                MimeType.Category.VIDEO));
        mimeTypes.put("dv", new MimeType("dv", "video/dv", R.drawable.icon_video,
                MimeType.Category.VIDEO));
        mimeTypes.put("flv", new MimeType("flv", "video/x-flv", R.drawable.icon_video,
                MimeType.Category.VIDEO));
        // "f4v" reuses "video/x-flv" from "flv", so a consumer that dispatches on the type string
        // treats both suffixes the same way.
        mimeTypes.put("f4v", new MimeType("f4v", "video/x-flv", R.drawable.icon_video,
                MimeType.Category.VIDEO));
        mimeTypes.put("fli", new MimeType("fli", "video/fli", R.drawable.icon_video,
                MimeType.Category.VIDEO));
        mimeTypes.put("lsf", new MimeType("lsf", "video/x-la-asf", R.drawable.icon_video,
                MimeType.Category.VIDEO));
        mimeTypes.put("lsx", new MimeType("lsx", "video/x-la-asf", R.drawable.icon_video,
                MimeType.Category.VIDEO));
        mimeTypes.put("m4v", new MimeType("m4v", "video/m4v", R.drawable.icon_video,
                MimeType.Category.VIDEO));
        mimeTypes.put("mkv", new MimeType("mkv", "video/x-matroska", R.drawable.icon_video,
                MimeType.Category.VIDEO));
        mimeTypes.put("mng", new MimeType("mng", "video/x-mng", R.drawable.icon_video,
                MimeType.Category.VIDEO));
        mimeTypes.put("mov", new MimeType("mov", "video/quicktime", R.drawable.icon_video,
                MimeType.Category.VIDEO));
        mimeTypes.put("movie", new MimeType("movie", "video/x-sgi-movie", R.drawable.icon_video,
                MimeType.Category.VIDEO));
        mimeTypes.put("mp4", new MimeType("mp4", "video/mp4", R.drawable.icon_video,
                MimeType.Category.VIDEO));
        mimeTypes.put("mpe", new MimeType("mpe", "video/mpeg", R.drawable.icon_video,
                MimeType.Category.VIDEO));
        mimeTypes.put("mpeg", new MimeType("mpeg", "video/mpeg", R.drawable.icon_video,
                MimeType.Category.VIDEO));
        mimeTypes.put("mpg", new MimeType("mpg", "video/mpeg", R.drawable.icon_video,
                MimeType.Category.VIDEO));
        mimeTypes.put("mxu", new MimeType("mxu", "video/vnd.mpegurl",
                R.drawable.icon_video, MimeType.Category.VIDEO));
        mimeTypes.put("qt", new MimeType("qt", "video/quicktime", R.drawable.icon_video,
                MimeType.Category.VIDEO));
        // "rm" has the audio type "audio/x-pn-realaudio", which it shares with the AUDIO "ram"
        // entry, but it is placed in VIDEO with icon_video. Code that checks getCategory() will
        // treat it as video, while code that checks the type prefix will treat it as audio.
        mimeTypes.put("rm", new MimeType("rm", "audio/x-pn-realaudio",
                R.drawable.icon_video, MimeType.Category.VIDEO));
        mimeTypes.put("rmvb", new MimeType("rmvb", "video/rmvb", R.drawable.icon_video,
                MimeType.Category.VIDEO));
        // "swf" is a VIDEO record whose type string begins with "application/". Here too the
        // category does not follow the type prefix.
        mimeTypes.put("swf", new MimeType("swf", "application/x-shockwave-flash",
                R.drawable.icon_video, MimeType.Category.VIDEO));
        mimeTypes.put("webm", new MimeType("webm", "video/webm", R.drawable.icon_video,
                MimeType.Category.VIDEO));
        mimeTypes.put("wm", new MimeType("wm", "video/x-ms-wm", R.drawable.icon_video,
                MimeType.Category.VIDEO));
        mimeTypes.put("wmv", new MimeType("wmv", "video/x-ms-wmv", R.drawable.icon_video,
                MimeType.Category.VIDEO));
        mimeTypes.put("wmx", new MimeType("wmx", "video/x-ms-wmx", R.drawable.icon_video,
                MimeType.Category.VIDEO));
        mimeTypes.put("wvx", new MimeType("wvx", "video/x-ms-wvx", R.drawable.icon_video,
                MimeType.Category.VIDEO));

        // The last three keys map to "video/" type strings that are not used by any other entry in
        // the table. They follow the same pattern as the rest of the video block.
        mimeTypes.put("storm", new MimeType("storm", "video/storm",
                R.drawable.icon_video, MimeType.Category.VIDEO));
        mimeTypes.put("letv", new MimeType("letv", "video/letv", R.drawable.icon_video,
                MimeType.Category.VIDEO));
        mimeTypes.put("ifeng", new MimeType("ifeng", "video/ifeng",
                R.drawable.icon_video, MimeType.Category.VIDEO));

    }

    // Unknown or missing suffixes fall back to the "abw" entry.
    public static MimeType getMimeType(String suffix) {
        // A null suffix returns the fallback before any method is called on it. Without this check
        // the toLowerCase call below would throw a NullPointerException.
        if (suffix == null) {
            return (MimeType) mimeTypes.get("abw");
        }
        // Lowercasing lets "MP3", "Mp3" and "mp3" all reach the "mp3" record. Nothing else is
        // normalized: ".mp3", " mp3" or the empty string are not keys and fall through to the
        // fallback. toLowerCase() with no argument uses the default locale's case rules.
        MimeType mime = (MimeType) mimeTypes.get(suffix.toLowerCase());
        // The same shared record object is returned on every call for a given key, never a copy.
        // Its fields are final, so callers cannot change it through the MimeType methods. If the
        // "abw" key were ever missing, this line would return null for unknown suffixes.
        return mime != null ? mime : (MimeType) mimeTypes.get("abw");
    }

    /** One suffix's type string, icon and category. */
    public static class MimeType {
        /** What kind of file a suffix names. */
        public enum Category {
            /**
             * The table uses all seven constants. DOCUMENT and OTHER are paired with the same text
             * icon, so getCategory() is the only way to tell those two groups apart in a record.
             */
            APK, ARCHIVE, AUDIO, DOCUMENT, IMAGE, OTHER, VIDEO
        }

        /**
         * Set once by the constructor. In the table this is always the same string as the record's
         * map key, though the constructor itself does not enforce that.
         */
        private final String suffix;
        private final String mimeType;
        /**
         * An icon resource id stored as a plain int. Only the supplier of the value determines
         * which icon it names.
         */
        private final int iconRes;
        /**
         * Chosen per entry in the table and not derived from mimeType, so the category and the
         * type prefix can disagree, as with "rm" and "flac".
         */
        private final Category category;

        /**
         * Stores its arguments without checks, so null strings or a null category would be
         * accepted and then returned unchanged by the getters.
         */
        public MimeType(String suffix, String mimeType, int iconRes, Category category) {
            this.suffix = suffix;
            this.mimeType = mimeType;
            this.iconRes = iconRes;
            this.category = category;
        }

        /**
         * Returns the suffix given at construction. For records from the table this equals the key
         * that found them.
         */
        public String getSuffix() {
            return suffix;
        }

        /**
         * Returns the stored type string unchanged, wildcards included.
         */
        public String getMimeType() {
            return mimeType;
        }

        /**
         * Returns the icon id given at construction.
         */
        public int getIconRes() {
            return iconRes;
        }

        /**
         * Returns the category given at construction, and it is the only field that separates
         * DOCUMENT from OTHER records that share an icon.
         */
        public Category getCategory() {
            return category;
        }
    }
}
