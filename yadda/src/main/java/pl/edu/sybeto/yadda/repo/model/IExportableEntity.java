package pl.edu.sybeto.yadda.repo.model;

/**
 * Marks a model object that stands as a whole entity in a BWMETA document, such as an element,
 * a person or a category.
 */
public interface IExportableEntity {
}
