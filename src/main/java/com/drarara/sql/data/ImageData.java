/*
 * Stores photos in an images table and links each one to a building, tenant or unit through the
 * buildingImages, tenantImages or unitImages tables, with the owner kind passed as an int type
 * code. Reads go through queryImages or getImage, which build Photo objects from the id,
 * description and thumbnail via readImage. Full image bytes are fetched separately with
 * getImageBytes. Writes go through saveImageForType, which picks delete, update, no-op or
 * insert-then-link from the photo's id and change flags. SQL failures surface as AccessException.
 */
package com.drarara.sql.data;

import com.drarara.data.Photo;
import com.drarara.exception.AccessException;
import com.drarara.sql.DatabaseManager;
import com.drarara.sql.IdGenerator;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Iterator;
import java.util.Vector;

public final class ImageData extends SqlQueries{

    /**
     * Column labels shared by the SELECT strings and readImage, so the query text and the reads
     * must keep using the same names.
     */
    private static final String descriptionColumn = "description";
    private static final String imageColumn = "image";
    private static final String thumbnailColumn = "thumbnail";

    /**
     * Type codes used across this class are 0 for building, 1 for tenant and 2 for unit, and the
     * same code must reach deleteImage and linkImageToType so the matching link table is used.
     */
    public static Vector getBuildingImages(final int buildingId) throws AccessException{
        return queryImages(buildingId, 0);
    }
    public static Vector getTenantImages(final int tenantId) throws AccessException{
        return queryImages(tenantId, 1);
    }
    public static Vector getUnitImages(final int unitId) throws AccessException{
        return queryImages(unitId, 2);
    }

    /**
     * Deletes each listed photo with type 0, one at a time; an AccessException from any photo
     * stops the loop, and photos deleted before it stay deleted.
     */
    public static void deleteBuildingImages(int buildingId) throws AccessException {
        for (Iterator iter = getBuildingImages(buildingId).iterator(); iter.hasNext();) {
            Photo image = (Photo) iter.next();
            deleteImage(image, 0);
        }
    }
    public static void deleteTenantImages(int tenantId) throws AccessException {
        for (Iterator iter = getTenantImages(tenantId).iterator(); iter.hasNext();) {
            Photo image = (Photo) iter.next();
            deleteImage(image, 1);
        }
    }
    public static void deleteUnitImages(int unitId) throws AccessException {
        for (Iterator iter = getUnitImages(unitId).iterator(); iter.hasNext();) {
            Photo image = (Photo) iter.next();
            deleteImage(image, 2);
        }
    }

    /**
     * Returns only the full image column, which getImage and queryImages do not load; id -1 means
     * no image and yields null without a query.
     */
    public static byte[] getImageBytes(int id) throws AccessException{
        if (id == -1)
            return null;
        Connection con = DatabaseManager.getConnection();
        ResultSet rs = null;
        try{
            Statement st = con.createStatement();
            rs = st.executeQuery
                ("SELECT " + imageColumn + " FROM images WHERE id=" + id);
            // A missing row makes getBytes fail, and the failure is rethrown as AccessException.
            rs.next();
            return rs.getBytes(imageColumn);
        }catch(Exception e){
            throw new AccessException("1103060411pm - Error loading image data from the database");
        }finally{
            closeResultSet(rs);
        }

    }
    /**
     * Builds a Photo with id, description and thumbnail only; unlike queryImages it does not set
     * the owner id or clear the dirty flag.
     */
    public static Photo getImage(int id) throws AccessException{
        if (id == -1)
            return null;
        Connection con = DatabaseManager.getConnection();
        ResultSet rs = null;
        try{
            Statement st = con.createStatement();

             rs = st.executeQuery("SELECT images.id, images." + descriptionColumn + ", "
                                        + "images." + thumbnailColumn
                                 + " FROM images"
                                 + " WHERE id=" + id );
            // With no matching row, readImage reads an empty cursor; the catch below takes any
            // Exception, not only SQLException, and rethrows it.
            rs.next();

            Photo image = readImage(rs);

            return image;

        }catch(Exception e){
            throw new AccessException("0803061016pm - Error loading images from the database");
        }
        finally{
            closeResultSet(rs);
        }
    }

    /**
     * Returns null, not an empty Vector, for id -1. A type outside 0 to 2 leaves rs null, which
     * ends as AccessException.
     */
    private static Vector queryImages(final int id, final int type) throws AccessException{
        if (id == -1)
            return null;
        Connection con = DatabaseManager.getConnection();
        ResultSet rs  = null;
        Vector images = new Vector();
        try{
            Statement st = con.createStatement();
            // Each branch joins the matching link table and filters on its owner column, so only
            // images with a link row for this id are returned even though the join is a LEFT JOIN.
            if (type == 0) {
                 rs = st.executeQuery("SELECT images.id, images." + descriptionColumn + ", "
                                                + "images." + thumbnailColumn
                                         + " FROM images"
                                         + " LEFT JOIN buildingImages on images.id=buildingImages.imageID"
                                         + " WHERE buildingID=" + id );
            }
            if (type == 1) {
                 rs = st.executeQuery("SELECT images.id, images." + descriptionColumn + ", "
                                                + "images." + thumbnailColumn
                                         + " FROM images"
                                         + " LEFT JOIN tenantImages on images.id=tenantImages.imageID"
                                         + " WHERE tenantID=" + id );
            }
            if (type == 2) {
                 rs = st.executeQuery("SELECT images.id, images." + descriptionColumn + ", "
                                                + "images." + thumbnailColumn
                                         + " FROM images"
                                         + " LEFT JOIN unitImages on images.id=unitImages.imageID"
                                         + " WHERE unitID=" + id );
            }

            // Each photo gets the queried id as owner and is marked clean, so saveImageForType
            // will not treat it as a delete request unless it is marked dirty again.
            while (rs.next()) {
                Photo image = readImage(rs);
                image.setOwnerId(id);
                image.setDirty(false);
                images.add(image);
            }
            return images;
        }catch(Exception e){
            throw new AccessException("Error loading images from the database");
        }finally{
            closeResultSet(rs);
        }
    }

    /**
     * Reads by column label, so every SELECT feeding it must return id, description and thumbnail;
     * the image bytes are never read here.
     */
    private static Photo readImage(final ResultSet rs) throws SQLException{
        Photo image = new Photo();
        image.setId(rs.getInt("id"));
        image.setDescription(rs.getString(descriptionColumn));
        image.setThumbnail(rs.getBytes(thumbnailColumn));

        return image;
    }


    /**
     * Calls saveImageForType on each element in order, so a photo is removed only if it is dirty
     * or marked delete, while the others are updated, skipped or inserted. Every path of
     * saveImageForType returns true or throws, so this returns true unless an AccessException
     * escapes.
     */
    public static boolean deleteImages(Vector images, int type)
    throws AccessException {
        for (int i = 0; i < images.size(); i++)
            if (!saveImageForType((Photo) (images.elementAt(i)), type))
                return false;
        return true;
    }


    /**
     * A negative id means the photo was never stored, and such photos are rejected.
     * unlinkImageFromType also calls deleteByIdChecked on images before it removes the link row,
     * and the caller must pass the type the photo was linked under, or the link row stays.
     */
    private static boolean  deleteImage(Photo image, int type)
    throws AccessException {

        if (image.getId() < 0)
            throw new  AccessException("2502061052pm - Cannot delete image from database");

        deleteByIdChecked(image.getId(), "images");

        unlinkImageFromType(image, type);   //now that its been deleted, delete it from the types image table

        return true;

    }


    /**
     * Removes only the images row and leaves the link tables untouched, so a linked photo still
     * has its link row.
     */
    public static boolean  deleteImageRecord(int id)
    throws AccessException {
        if (id < 0)
            throw new  AccessException("0803060959pm - Cannot delete image from database");

        deleteByIdChecked(id, "images");
        return true;

    }

    public static boolean saveImage(Photo image) throws
        AccessException {
        // An id above -1 means the photo is already stored, and only its description is rewritten.
        // A new photo is inserted with a fresh id but no link row, so it belongs to no building,
        // tenant or unit.
        if (image.getId() > -1){//existing document
            return updateImageDescription(image);
        }
        //new image
        insertImage(image);
        return true;
    }

    public static boolean saveImageForType(Photo image, int type) throws
            AccessException {
        if (image.getId() > -1) { //existing image

            // A dirty flag counts as a delete request here; queryImages clears it on load, so a
            // loaded photo must be marked dirty again to be removed. With change state 0, nothing
            // is written.
            if ((image.isDirty()) || ("delete".equals(image.getChangeAction())) )
                return deleteImage( image,  type);
            else if (image.getChangeState() == 0)
                return true;
            return updateImageDescription(image);
        }

       //new image
        insertImage(image);

        // The insert must come first because insertImageRecord sets the new id on the photo, and
        // this writes that id next to the owner id; the owner id must already be set on the photo.
        linkImageToType(image, type);
        return true;
    }

    /**
     * Writes only the description; the image and thumbnail bytes stay as stored.
     */
    private static boolean updateImageDescription(Photo image) throws
        AccessException {

        Connection con = DatabaseManager.getConnection();
        try {
            PreparedStatement ps = con.prepareStatement
                ("UPDATE images SET description=? WHERE id= ?");

            ps.setString(1, image.getDescription());
            ps.setInt(2, image.getId());
            ps.execute();
            ps.close();

            return true;
        }catch(SQLException e){
            throw new AccessException(e.getMessage());
        }
    }

    private static boolean insertImage(Photo image)throws AccessException{
            // The id comes from IdGenerator, not from the database.
            int newId = IdGenerator.nextImageId();
            return insertImageRecord(image, newId);
    }

    /**
     * Values bind by position with no column list, so the images table must hold id, description,
     * image and thumbnail in that order. After the insert the photo takes the new id and drops its
     * full image bytes, keeping the thumbnail. JDBC execute returns false for an INSERT, and
     * callers ignore this result.
     */
    private static boolean insertImageRecord(Photo image, int id) throws
        AccessException {

        Connection con = DatabaseManager.getConnection();
        try {
            PreparedStatement ps = con.prepareStatement(
                "INSERT INTO images VALUES(?,?,?,?)");
            ps.setInt(1, id);
            ps.setString(2, image.getDescription());
            ps.setBytes(3, image.getImageBytes());
            ps.setBytes(4, image.getThumbnail());
            boolean result = ps.execute();
            ps.close();

            image.setId(id);
            image.setImage( (byte[]) null);
            return result;
        }catch(SQLException e){
            throw new AccessException(e.getMessage());
        }
    }

    /**
     * Type 1 picks tenantImages, type 2 picks unitImages, and any other value picks
     * buildingImages. The owner id binds before the image id, so each link table must list its
     * owner column before imageID.
     */
    private static boolean linkImageToType(Photo image, int type)
            throws AccessException {

        Connection con = DatabaseManager.getConnection();
        try {
            String table = "buildingImages";
            if (type == 1)
                table = "tenantImages";
            else if (type == 2)
                table = "unitImages";

            PreparedStatement ps = con.prepareStatement(
                "INSERT INTO " +  table +
                " VALUES(" +
                "?," +
                "?" +
                ")");
            ps.setInt(1, image.getOwnerId());
            ps.setInt(2, image.getId());

            boolean result = ps.execute();
            ps.close();

            return result;
        }catch(SQLException e){
            throw new AccessException(e.getMessage());
        }
    }

    /**
     * Remove a link between an image and some type(building, unit, or tenant)
     */
    private static void unlinkImageFromType(Photo image, int type)
            throws AccessException {
        Connection con = DatabaseManager.getConnection();

        try {
            // The table choice matches linkImageToType. Every link row for this image id is
            // removed, whatever its owner.
            String table = "buildingImages";
            if (type == 1)
                table = "tenantImages";
            else if (type == 2)
                table = "unitImages";

            //delete the image record from the images table
            deleteByIdChecked(image.getId(), "images");


            //delete the image's link to the building/tenant/unit
            PreparedStatement ps = con.prepareStatement
                ("DELETE FROM " + table + " WHERE imageID= ?");
            ps.setInt(1, image.getId());
            ps.execute();
            ps.close();

        }catch(SQLException e){
            throw new AccessException(e.getMessage());
        }

    }

    /* The name 003 Photo calls. */
    public static byte[] loadImageBytes(int id) throws AccessException{
        // Delegates unchanged, so id -1 still yields null.
        return getImageBytes(id);
    }
}
