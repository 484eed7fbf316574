/*
 * Holds one unit of work over the database: a DAO for each of the 26 entity types, each with its
 * own identity scope. The constructor takes the configs DaoMaster registered and clones each one.
 * It gives the clone a scope of the requested type, builds the DAO on that clone and maps the
 * entity class to the DAO in the base session. Callers then reach the DAOs through the getters or
 * through the base session's lookup by entity class. clear() empties every cache the session
 * holds. No field is reassigned after construction, so the set of DAOs is fixed for the session's
 * life.
 */
package com.obvibex.libs.core.datamodel;

import com.obvibex.libs.core.datamodel.xml.AutoLayoutTemplate;
import com.obvibex.libs.core.datamodel.xml.ImageTemplate;
import com.obvibex.libs.core.datamodel.xml.PageTemplate;
import com.obvibex.libs.core.datamodel.xml.ProjectImage;
import com.obvibex.libs.core.datamodel.xml.ProjectPage;
import com.obvibex.libs.core.datamodel.xml.ProjectText;
import com.obvibex.libs.core.datamodel.xml.StyleTemplate;
import com.obvibex.libs.core.datamodel.xml.TextTemplate;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

public class DaoSession extends AbstractDaoSession {

    /**
     * These are this session's own copies of the master's configs. Each carries the identity scope
     * that clear() empties, which is why they are kept as fields alongside the DAOs.
     */
    private final DaoConfig businessUnitDaoConfig;
    private final DaoConfig businessUnitProductDaoConfig;
    private final DaoConfig calendarConfigDaoConfig;
    private final DaoConfig cartItemDaoConfig;
    private final DaoConfig countryDaoConfig;
    private final DaoConfig countryLanguageDaoConfig;
    private final DaoConfig imageDaoConfig;
    private final DaoConfig imageFormatDaoConfig;
    private final DaoConfig imageSourceDaoConfig;
    private final DaoConfig languageDaoConfig;
    private final DaoConfig orderDaoConfig;
    private final DaoConfig poolImageDaoConfig;
    private final DaoConfig printFormatDaoConfig;
    private final DaoConfig productDaoConfig;
    private final DaoConfig productCategoryDaoConfig;
    private final DaoConfig productThemeDaoConfig;
    private final DaoConfig projectDaoConfig;
    private final DaoConfig resourceDaoConfig;
    private final DaoConfig autoLayoutTemplateDaoConfig;
    private final DaoConfig imageTemplateDaoConfig;
    private final DaoConfig pageTemplateDaoConfig;
    private final DaoConfig projectImageDaoConfig;
    private final DaoConfig projectPageDaoConfig;
    private final DaoConfig projectTextDaoConfig;
    private final DaoConfig styleTemplateDaoConfig;
    private final DaoConfig textTemplateDaoConfig;

    /**
     * Each DAO is built once in the constructor and returned as-is by its getter, so every caller
     * of one session shares the same DAO and the same cache.
     */
    private final BusinessUnitDao businessUnitDao;
    private final BusinessUnitProductDao businessUnitProductDao;
    private final CalendarConfigDao calendarConfigDao;
    private final CartItemDao cartItemDao;
    private final CountryDao countryDao;
    private final CountryLanguageDao countryLanguageDao;
    private final ImageDao imageDao;
    private final ImageFormatDao imageFormatDao;
    private final ImageSourceDao imageSourceDao;
    private final LanguageDao languageDao;
    private final OrderDao orderDao;
    private final PoolImageDao poolImageDao;
    private final PrintFormatDao printFormatDao;
    private final ProductDao productDao;
    private final ProductCategoryDao productCategoryDao;
    private final ProductThemeDao productThemeDao;
    private final ProjectDao projectDao;
    private final ResourceDao resourceDao;
    private final AutoLayoutTemplateDao autoLayoutTemplateDao;
    private final ImageTemplateDao imageTemplateDao;
    private final PageTemplateDao pageTemplateDao;
    private final ProjectImageDao projectImageDao;
    private final ProjectPageDao projectPageDao;
    private final ProjectTextDao projectTextDao;
    private final StyleTemplateDao styleTemplateDao;
    private final TextTemplateDao textTemplateDao;

    /**
     * daoConfigMap must hold an entry for every DAO class used below; DaoMaster's constructor
     * fills it. type comes from newSession, which passes IdentityScopeType.Session unless a caller
     * asks for another.
     */
    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        // The base session keeps db for its generic operations, while each DAO reaches the
        // database through the config it is given.
        super(db);

        // Cloning keeps the scope set by initIdentityScope on this session's copy, not on the
        // master's entry, which other sessions also clone. A DAO class missing from the map makes
        // get return null, so clone throws NullPointerException and no session is built.
        businessUnitDaoConfig = daoConfigMap.get(BusinessUnitDao.class).clone();
        // With Session, every row loaded by key is cached as one object for this session's life.
        businessUnitDaoConfig.initIdentityScope(type);

        businessUnitProductDaoConfig = daoConfigMap.get(BusinessUnitProductDao.class).clone();
        businessUnitProductDaoConfig.initIdentityScope(type);

        calendarConfigDaoConfig = daoConfigMap.get(CalendarConfigDao.class).clone();
        calendarConfigDaoConfig.initIdentityScope(type);

        cartItemDaoConfig = daoConfigMap.get(CartItemDao.class).clone();
        cartItemDaoConfig.initIdentityScope(type);

        countryDaoConfig = daoConfigMap.get(CountryDao.class).clone();
        countryDaoConfig.initIdentityScope(type);

        countryLanguageDaoConfig = daoConfigMap.get(CountryLanguageDao.class).clone();
        countryLanguageDaoConfig.initIdentityScope(type);

        imageDaoConfig = daoConfigMap.get(ImageDao.class).clone();
        imageDaoConfig.initIdentityScope(type);

        imageFormatDaoConfig = daoConfigMap.get(ImageFormatDao.class).clone();
        imageFormatDaoConfig.initIdentityScope(type);

        imageSourceDaoConfig = daoConfigMap.get(ImageSourceDao.class).clone();
        imageSourceDaoConfig.initIdentityScope(type);

        languageDaoConfig = daoConfigMap.get(LanguageDao.class).clone();
        languageDaoConfig.initIdentityScope(type);

        orderDaoConfig = daoConfigMap.get(OrderDao.class).clone();
        orderDaoConfig.initIdentityScope(type);

        poolImageDaoConfig = daoConfigMap.get(PoolImageDao.class).clone();
        poolImageDaoConfig.initIdentityScope(type);

        printFormatDaoConfig = daoConfigMap.get(PrintFormatDao.class).clone();
        printFormatDaoConfig.initIdentityScope(type);

        productDaoConfig = daoConfigMap.get(ProductDao.class).clone();
        productDaoConfig.initIdentityScope(type);

        productCategoryDaoConfig = daoConfigMap.get(ProductCategoryDao.class).clone();
        productCategoryDaoConfig.initIdentityScope(type);

        productThemeDaoConfig = daoConfigMap.get(ProductThemeDao.class).clone();
        productThemeDaoConfig.initIdentityScope(type);

        projectDaoConfig = daoConfigMap.get(ProjectDao.class).clone();
        projectDaoConfig.initIdentityScope(type);

        resourceDaoConfig = daoConfigMap.get(ResourceDao.class).clone();
        resourceDaoConfig.initIdentityScope(type);

        // The template and project-content entities come from the xml subpackage, but their
        // configs go through the same clone-then-scope steps as the rest.
        autoLayoutTemplateDaoConfig = daoConfigMap.get(AutoLayoutTemplateDao.class).clone();
        autoLayoutTemplateDaoConfig.initIdentityScope(type);

        imageTemplateDaoConfig = daoConfigMap.get(ImageTemplateDao.class).clone();
        imageTemplateDaoConfig.initIdentityScope(type);

        pageTemplateDaoConfig = daoConfigMap.get(PageTemplateDao.class).clone();
        pageTemplateDaoConfig.initIdentityScope(type);

        projectImageDaoConfig = daoConfigMap.get(ProjectImageDao.class).clone();
        projectImageDaoConfig.initIdentityScope(type);

        projectPageDaoConfig = daoConfigMap.get(ProjectPageDao.class).clone();
        projectPageDaoConfig.initIdentityScope(type);

        projectTextDaoConfig = daoConfigMap.get(ProjectTextDao.class).clone();
        projectTextDaoConfig.initIdentityScope(type);

        styleTemplateDaoConfig = daoConfigMap.get(StyleTemplateDao.class).clone();
        styleTemplateDaoConfig.initIdentityScope(type);

        textTemplateDaoConfig = daoConfigMap.get(TextTemplateDao.class).clone();
        textTemplateDaoConfig.initIdentityScope(type);

        // Each DAO takes its identity scope from its config when it is built. initIdentityScope
        // therefore has to run on every config before the DAOs are created here.
        businessUnitDao = new BusinessUnitDao(businessUnitDaoConfig, this);
        businessUnitProductDao = new BusinessUnitProductDao(businessUnitProductDaoConfig, this);
        calendarConfigDao = new CalendarConfigDao(calendarConfigDaoConfig, this);
        cartItemDao = new CartItemDao(cartItemDaoConfig, this);
        countryDao = new CountryDao(countryDaoConfig, this);
        countryLanguageDao = new CountryLanguageDao(countryLanguageDaoConfig, this);
        imageDao = new ImageDao(imageDaoConfig, this);
        imageFormatDao = new ImageFormatDao(imageFormatDaoConfig, this);
        imageSourceDao = new ImageSourceDao(imageSourceDaoConfig, this);
        languageDao = new LanguageDao(languageDaoConfig, this);
        orderDao = new OrderDao(orderDaoConfig, this);
        poolImageDao = new PoolImageDao(poolImageDaoConfig, this);
        printFormatDao = new PrintFormatDao(printFormatDaoConfig, this);
        productDao = new ProductDao(productDaoConfig, this);
        productCategoryDao = new ProductCategoryDao(productCategoryDaoConfig, this);
        productThemeDao = new ProductThemeDao(productThemeDaoConfig, this);
        projectDao = new ProjectDao(projectDaoConfig, this);
        resourceDao = new ResourceDao(resourceDaoConfig, this);
        autoLayoutTemplateDao = new AutoLayoutTemplateDao(autoLayoutTemplateDaoConfig, this);
        imageTemplateDao = new ImageTemplateDao(imageTemplateDaoConfig, this);
        pageTemplateDao = new PageTemplateDao(pageTemplateDaoConfig, this);
        projectImageDao = new ProjectImageDao(projectImageDaoConfig, this);
        projectPageDao = new ProjectPageDao(projectPageDaoConfig, this);
        projectTextDao = new ProjectTextDao(projectTextDaoConfig, this);
        styleTemplateDao = new StyleTemplateDao(styleTemplateDaoConfig, this);
        textTemplateDao = new TextTemplateDao(textTemplateDaoConfig, this);

        // Maps each entity class to its DAO so that the base session's generic calls, which find a
        // DAO from an entity's class, reach the right table. An entity type left out here has no
        // DAO for those generic calls.
        registerDao(BusinessUnit.class, businessUnitDao);
        registerDao(BusinessUnitProduct.class, businessUnitProductDao);
        registerDao(CalendarConfig.class, calendarConfigDao);
        registerDao(CartItem.class, cartItemDao);
        registerDao(Country.class, countryDao);
        registerDao(CountryLanguage.class, countryLanguageDao);
        registerDao(Image.class, imageDao);
        registerDao(ImageFormat.class, imageFormatDao);
        registerDao(ImageSource.class, imageSourceDao);
        registerDao(Language.class, languageDao);
        registerDao(Order.class, orderDao);
        registerDao(PoolImage.class, poolImageDao);
        registerDao(PrintFormat.class, printFormatDao);
        registerDao(Product.class, productDao);
        registerDao(ProductCategory.class, productCategoryDao);
        registerDao(ProductTheme.class, productThemeDao);
        registerDao(Project.class, projectDao);
        registerDao(Resource.class, resourceDao);
        // Keys are entity classes, so the xml-subpackage entities are found by their own classes
        // just like the ones in this package.
        registerDao(AutoLayoutTemplate.class, autoLayoutTemplateDao);
        registerDao(ImageTemplate.class, imageTemplateDao);
        registerDao(PageTemplate.class, pageTemplateDao);
        registerDao(ProjectImage.class, projectImageDao);
        registerDao(ProjectPage.class, projectPageDao);
        registerDao(ProjectText.class, projectTextDao);
        registerDao(StyleTemplate.class, styleTemplateDao);
        registerDao(TextTemplate.class, textTemplateDao);
    }
    
    /**
     * Empties each DAO's identity scope, so later loads build fresh objects from the database
     * instead of returning cached ones. Objects already handed out are not changed, and no
     * database rows are touched.
     */
    public void clear() {
        // Each scope is separate, so the order of these calls does not matter. A scope stays
        // filled until its own call runs.
        businessUnitDaoConfig.clearIdentityScope();
        businessUnitProductDaoConfig.clearIdentityScope();
        calendarConfigDaoConfig.clearIdentityScope();
        cartItemDaoConfig.clearIdentityScope();
        countryDaoConfig.clearIdentityScope();
        countryLanguageDaoConfig.clearIdentityScope();
        imageDaoConfig.clearIdentityScope();
        imageFormatDaoConfig.clearIdentityScope();
        imageSourceDaoConfig.clearIdentityScope();
        languageDaoConfig.clearIdentityScope();
        orderDaoConfig.clearIdentityScope();
        poolImageDaoConfig.clearIdentityScope();
        printFormatDaoConfig.clearIdentityScope();
        productDaoConfig.clearIdentityScope();
        productCategoryDaoConfig.clearIdentityScope();
        productThemeDaoConfig.clearIdentityScope();
        projectDaoConfig.clearIdentityScope();
        resourceDaoConfig.clearIdentityScope();
        autoLayoutTemplateDaoConfig.clearIdentityScope();
        imageTemplateDaoConfig.clearIdentityScope();
        pageTemplateDaoConfig.clearIdentityScope();
        projectImageDaoConfig.clearIdentityScope();
        projectPageDaoConfig.clearIdentityScope();
        projectTextDaoConfig.clearIdentityScope();
        styleTemplateDaoConfig.clearIdentityScope();
        textTemplateDaoConfig.clearIdentityScope();
    }

    /**
     * Each getter returns the DAO made in the constructor, never a new one, so entities cached
     * through it stay tied to this session.
     */
    public AutoLayoutTemplateDao getAutoLayoutTemplateDao() {
        return autoLayoutTemplateDao;
    }

    public BusinessUnitDao getBusinessUnitDao() {
        return businessUnitDao;
    }

    public BusinessUnitProductDao getBusinessUnitProductDao() {
        return businessUnitProductDao;
    }

    public CalendarConfigDao getCalendarConfigDao() {
        return calendarConfigDao;
    }

    public CartItemDao getCartItemDao() {
        return cartItemDao;
    }

    public CountryDao getCountryDao() {
        return countryDao;
    }

    public CountryLanguageDao getCountryLanguageDao() {
        return countryLanguageDao;
    }

    public ImageDao getImageDao() {
        return imageDao;
    }

    public ImageFormatDao getImageFormatDao() {
        return imageFormatDao;
    }

    public ImageSourceDao getImageSourceDao() {
        return imageSourceDao;
    }

    public ImageTemplateDao getImageTemplateDao() {
        return imageTemplateDao;
    }

    public LanguageDao getLanguageDao() {
        return languageDao;
    }

    public OrderDao getOrderDao() {
        return orderDao;
    }

    public PageTemplateDao getPageTemplateDao() {
        return pageTemplateDao;
    }

    public PoolImageDao getPoolImageDao() {
        return poolImageDao;
    }

    public PrintFormatDao getPrintFormatDao() {
        return printFormatDao;
    }

    public ProductCategoryDao getProductCategoryDao() {
        return productCategoryDao;
    }

    public ProductDao getProductDao() {
        return productDao;
    }

    public ProductThemeDao getProductThemeDao() {
        return productThemeDao;
    }

    public ProjectDao getProjectDao() {
        return projectDao;
    }

    public ProjectImageDao getProjectImageDao() {
        return projectImageDao;
    }

    public ProjectPageDao getProjectPageDao() {
        return projectPageDao;
    }

    public ProjectTextDao getProjectTextDao() {
        return projectTextDao;
    }

    public ResourceDao getResourceDao() {
        return resourceDao;
    }

    public StyleTemplateDao getStyleTemplateDao() {
        return styleTemplateDao;
    }

    /**
     * Like every getter, this one returns a DAO whose cache is emptied by clear() along with the
     * others.
     */
    public TextTemplateDao getTextTemplateDao() {
        return textTemplateDao;
    }

}
