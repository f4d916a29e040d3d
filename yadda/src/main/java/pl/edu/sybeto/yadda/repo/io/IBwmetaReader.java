package pl.edu.sybeto.yadda.repo.io;

import java.io.InputStream;
import java.io.Reader;
import java.util.List;
import java.util.Properties;

import pl.edu.sybeto.yadda.common.YaddaException;
import pl.edu.sybeto.yadda.repo.model.IExportableEntity;

/**
 * Reads BWMETA documents into repository model entities.
 */
public interface IBwmetaReader {

	/**
	 * Tells whether this reader reads the given BWMETA version.
	 */
	public boolean supportsVersion(String version);

	/**
	 * Reads all entities of a document whose root is bwmeta.
	 */
	public List<IExportableEntity> parseEntities(String xml, Properties parameters) throws YaddaException;

	/**
	 * Reads a document whose root is the entity itself.
	 */
	public IExportableEntity parseEntity(String xml, Properties parameters) throws YaddaException;

	public List<IExportableEntity> readEntities(InputStream inputStream, Properties parameters) throws YaddaException;

	public IExportableEntity readEntity(InputStream inputStream, Properties parameters) throws YaddaException;

	public List<IExportableEntity> readEntities(Reader reader, Properties parameters) throws YaddaException;

	public IExportableEntity readEntity(Reader reader, Properties parameters) throws YaddaException;
}
