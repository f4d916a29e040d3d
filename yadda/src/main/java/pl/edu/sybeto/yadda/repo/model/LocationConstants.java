/*
 * Groups MIME type strings for PDF, GIF, TIFF and JPEG content as shared constants.
 */
package pl.edu.sybeto.yadda.repo.model;

@Deprecated
public class LocationConstants {

    /**
     * Each value uses the standard registered media type name.
     */
    public static final String MIME_PDF = "application/pdf";
    public static final String MIME_GIF = "image/gif";
    public static final String MIME_TIFF = "image/tiff";
    public static final String MIME_JPEG = "image/jpeg";

}
