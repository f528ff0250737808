package org.d2002.mytrain.cube.cabview.model.Cabview;

import java.util.Date;

import org.d2002.mytrain.core.model.MyTrain.FileResourceDescriptor;
import org.d2002.mytrain.core.model.MyTrain.IdentifiableItem;
import org.eclipse.emf.common.util.EList;

/**
 * A representation of the model object '<em><b>Cabview</b></em>'.
 * <p>
 * The following features are supported:
 * <ul>
 *   <li>{@link org.d2002.mytrain.cube.cabview.model.Cabview.Cabview#getName <em>Name</em>}</li>
 *   <li>{@link org.d2002.mytrain.cube.cabview.model.Cabview.Cabview#getAuthor <em>Author</em>}</li>
 *   <li>{@link org.d2002.mytrain.cube.cabview.model.Cabview.Cabview#getImportedBy <em>Imported By</em>}</li>
 *   <li>{@link org.d2002.mytrain.cube.cabview.model.Cabview.Cabview#getCVFName <em>CVF Name</em>}</li>
 *   <li>{@link org.d2002.mytrain.cube.cabview.model.Cabview.Cabview#getACEFile <em>ACE File</em>}</li>
 *   <li>{@link org.d2002.mytrain.cube.cabview.model.Cabview.Cabview#getImportDate <em>Import Date</em>}</li>
 *   <li>{@link org.d2002.mytrain.cube.cabview.model.Cabview.Cabview#getEngineDefinition <em>Engine Definition</em>}</li>
 *   <li>{@link org.d2002.mytrain.cube.cabview.model.Cabview.Cabview#getDocumentation <em>Documentation</em>}</li>
 *   <li>{@link org.d2002.mytrain.cube.cabview.model.Cabview.Cabview#getBound <em>Bound</em>}</li>
 *   <li>{@link org.d2002.mytrain.cube.cabview.model.Cabview.Cabview#getControl <em>Control</em>}</li>
 *   <li>{@link org.d2002.mytrain.cube.cabview.model.Cabview.Cabview#getType <em>Type</em>}</li>
 *   <li>{@link org.d2002.mytrain.cube.cabview.model.Cabview.Cabview#getImportMessage <em>Import Message</em>}</li>
 *   <li>{@link org.d2002.mytrain.cube.cabview.model.Cabview.Cabview#getCVFFile <em>CVF File</em>}</li>
 * </ul>
 */
public interface Cabview extends IdentifiableItem {
	/**
	 * Returns the value of the '<em><b>Name</b></em>' attribute.
	 * @return the value of the '<em>Name</em>' attribute.
	 * @see #setName(String)
	 */
	String getName();

	/**
	 * Sets the value of the '{@link org.d2002.mytrain.cube.cabview.model.Cabview.Cabview#getName <em>Name</em>}' attribute.
	 * @param value the new value of the '<em>Name</em>' attribute.
	 * @see #getName()
	 */
	void setName(String value);

	/**
	 * Returns the value of the '<em><b>Author</b></em>' attribute.
	 * @return the value of the '<em>Author</em>' attribute.
	 * @see #setAuthor(String)
	 */
	String getAuthor();

	/**
	 * Sets the value of the '{@link org.d2002.mytrain.cube.cabview.model.Cabview.Cabview#getAuthor <em>Author</em>}' attribute.
	 * @param value the new value of the '<em>Author</em>' attribute.
	 * @see #getAuthor()
	 */
	void setAuthor(String value);

	/**
	 * Returns the value of the '<em><b>Imported By</b></em>' attribute.
	 * @return the value of the '<em>Imported By</em>' attribute.
	 * @see #setImportedBy(String)
	 */
	String getImportedBy();

	/**
	 * Sets the value of the '{@link org.d2002.mytrain.cube.cabview.model.Cabview.Cabview#getImportedBy <em>Imported By</em>}' attribute.
	 * @param value the new value of the '<em>Imported By</em>' attribute.
	 * @see #getImportedBy()
	 */
	void setImportedBy(String value);

	/**
	 * Returns the value of the '<em><b>CVF Name</b></em>' attribute.
	 * @return the value of the '<em>CVF Name</em>' attribute.
	 * @see #setCVFName(String)
	 */
	String getCVFName();

	/**
	 * Sets the value of the '{@link org.d2002.mytrain.cube.cabview.model.Cabview.Cabview#getCVFName <em>CVF Name</em>}' attribute.
	 * @param value the new value of the '<em>CVF Name</em>' attribute.
	 * @see #getCVFName()
	 */
	void setCVFName(String value);

	/**
	 * Returns the value of the '<em><b>ACE File</b></em>' reference.
	 * @return the value of the '<em>ACE File</em>' reference.
	 * @see #setACEFile(FileResourceDescriptor)
	 */
	FileResourceDescriptor getACEFile();

	/**
	 * Sets the value of the '{@link org.d2002.mytrain.cube.cabview.model.Cabview.Cabview#getACEFile <em>ACE File</em>}' reference.
	 * @param value the new value of the '<em>ACE File</em>' reference.
	 * @see #getACEFile()
	 */
	void setACEFile(FileResourceDescriptor value);

	/**
	 * Returns the value of the '<em><b>Import Date</b></em>' attribute.
	 * @return the value of the '<em>Import Date</em>' attribute.
	 * @see #setImportDate(Date)
	 */
	Date getImportDate();

	/**
	 * Sets the value of the '{@link org.d2002.mytrain.cube.cabview.model.Cabview.Cabview#getImportDate <em>Import Date</em>}' attribute.
	 * @param value the new value of the '<em>Import Date</em>' attribute.
	 * @see #getImportDate()
	 */
	void setImportDate(Date value);

	/**
	 * Returns the value of the '<em><b>Engine Definition</b></em>' containment reference.
	 * @return the value of the '<em>Engine Definition</em>' containment reference.
	 * @see #setEngineDefinition(EngineDefinition)
	 */
	EngineDefinition getEngineDefinition();

	/**
	 * Sets the value of the '{@link org.d2002.mytrain.cube.cabview.model.Cabview.Cabview#getEngineDefinition <em>Engine Definition</em>}' containment reference.
	 * @param value the new value of the '<em>Engine Definition</em>' containment reference.
	 * @see #getEngineDefinition()
	 */
	void setEngineDefinition(EngineDefinition value);

	/**
	 * Returns the value of the '<em><b>Documentation</b></em>' reference.
	 * @return the value of the '<em>Documentation</em>' reference.
	 * @see #setDocumentation(FileResourceDescriptor)
	 */
	FileResourceDescriptor getDocumentation();

	/**
	 * Sets the value of the '{@link org.d2002.mytrain.cube.cabview.model.Cabview.Cabview#getDocumentation <em>Documentation</em>}' reference.
	 * @param value the new value of the '<em>Documentation</em>' reference.
	 * @see #getDocumentation()
	 */
	void setDocumentation(FileResourceDescriptor value);

	/**
	 * Returns the value of the '<em><b>Bound</b></em>' containment reference.
	 * @return the value of the '<em>Bound</em>' containment reference.
	 * @see #setBound(ImageBound)
	 */
	ImageBound getBound();

	/**
	 * Sets the value of the '{@link org.d2002.mytrain.cube.cabview.model.Cabview.Cabview#getBound <em>Bound</em>}' containment reference.
	 * @param value the new value of the '<em>Bound</em>' containment reference.
	 * @see #getBound()
	 */
	void setBound(ImageBound value);

	/**
	 * Returns the value of the '<em><b>Control</b></em>' containment reference list.
	 * The list contents are of type {@link org.d2002.mytrain.cube.cabview.model.Cabview.Control}.
	 * @return the value of the '<em>Control</em>' containment reference list.
	 */
	EList<Control> getControl();

	/**
	 * Returns the value of the '<em><b>Type</b></em>' attribute.
	 * The default value is <code>"ELECTRIQUE"</code>.
	 * The literals are from the enumeration {@link org.d2002.mytrain.cube.cabview.model.Cabview.CabType}.
	 * @return the value of the '<em>Type</em>' attribute.
	 * @see org.d2002.mytrain.cube.cabview.model.Cabview.CabType
	 * @see #setType(CabType)
	 */
	CabType getType();

	/**
	 * Sets the value of the '{@link org.d2002.mytrain.cube.cabview.model.Cabview.Cabview#getType <em>Type</em>}' attribute.
	 * @param value the new value of the '<em>Type</em>' attribute.
	 * @see org.d2002.mytrain.cube.cabview.model.Cabview.CabType
	 * @see #getType()
	 */
	void setType(CabType value);

	/**
	 * Returns the value of the '<em><b>Import Message</b></em>' containment reference list.
	 * The list contents are of type {@link org.d2002.mytrain.cube.cabview.model.Cabview.Message}.
	 * @return the value of the '<em>Import Message</em>' containment reference list.
	 */
	EList<Message> getImportMessage();

	/**
	 * Returns the value of the '<em><b>CVF File</b></em>' reference.
	 * @return the value of the '<em>CVF File</em>' reference.
	 * @see #setCVFFile(FileResourceDescriptor)
	 */
	FileResourceDescriptor getCVFFile();

	/**
	 * Sets the value of the '{@link org.d2002.mytrain.cube.cabview.model.Cabview.Cabview#getCVFFile <em>CVF File</em>}' reference.
	 * @param value the new value of the '<em>CVF File</em>' reference.
	 * @see #getCVFFile()
	 */
	void setCVFFile(FileResourceDescriptor value);

} // Cabview
